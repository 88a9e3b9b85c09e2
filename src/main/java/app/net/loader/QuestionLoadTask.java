/*
 * Fetches quiz questions for one category in the background and hands them to a QuizViewCallback.
 * The constructor chosen fixes the mode: a QuizStateListener gives mode 0 and a ShowLoaderTask
 * gives mode 1. Both modes share the same parsing, callbacks and result codes. onPreExecute
 * signals the start of loading, doInBackground fills questions and returns "1" or "0", and
 * onPostExecute passes that code and the list to onQuestionsLoaded.
 */
package app.net.loader;

import android.os.AsyncTask;

import java.util.ArrayList;

import app.handlers.QuizStateListener;

import callbacks.ShowLoaderTask;

import app.net.HttpReader;

import org.json.JSONArray;
import org.json.JSONObject;

import callbacks.QuizViewCallback;

import models.Question;

public final class QuestionLoadTask extends AsyncTask {
    public final String category;
    /**
     * Filled only in doInBackground and handed over as is, so the callback receives this same list
     * object.
     */
    public final ArrayList questions = new ArrayList();
    public final QuizViewCallback view;
    public final int mode;

    /**
     * Builds a mode 1 task; category must be one of "1" to "7" to map to a URL.
     */
    public QuestionLoadTask(ShowLoaderTask showLoaderTask, String category) {
        this.mode = 1;
        this.view = showLoaderTask;
        this.category = category;
    }

    // Mode 0 loads 20 random questions of the category, mode 1 loads all of them.
    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] params) {
        switch (this.mode) {
            case 0: {
                String categoryId = this.category;
                try {
                    String url = "";
                    // Only the category strings "1" through "7" pick a URL; any other value leaves
                    // url as the empty string, which is passed to readUrl unchanged.
                    if (categoryId.equals("1")) {
                        url = "https://api.sample-host.example/ec/simulacros/?format=json&categoria=1&order=random&limit=20";
                    } else if (categoryId.equals("2")) {
                        url = "https://api.sample-host.example/ec/simulacros/?format=json&categoria=2&order=random&limit=20";
                    } else if (categoryId.equals("3")) {
                        url = "https://api.sample-host.example/ec/simulacros/?format=json&categoria=3&order=random&limit=20";
                    } else if (categoryId.equals("4")) {
                        url = "https://api.sample-host.example/ec/simulacros/?format=json&categoria=4&order=random&limit=20";
                    } else if (categoryId.equals("5")) {
                        url = "https://api.sample-host.example/ec/simulacros/?format=json&categoria=5&order=random&limit=20";
                    } else if (categoryId.equals("6")) {
                        url = "https://api.sample-host.example/ec/simulacros/?format=json&categoria=6&order=random&limit=20";
                    } else if (categoryId.equals("7")) {
                        url = "https://api.sample-host.example/ec/simulacros/?format=json&categoria=7&order=random&limit=20";
                    }
                    String response = HttpReader.readUrl(url);
                    // The response must be a JSON array; an object or malformed text throws, and
                    // the result is "0".
                    JSONArray jSONArray = new JSONArray(response);
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                        // A status object must contain "MSG" or getString throws; its values are
                        // read and dropped, so it adds no question.
                        if (jSONObject.has("success")) {
                            jSONObject.getString("success");
                            jSONObject.getString("MSG");
                        } else {
                            // "id" is required but not stored, and each question object must also
                            // carry every option, "clave" and "imagen".
                            jSONObject.getString("id");
                            String question = jSONObject.getString("pregunta");
                            String optionA = jSONObject.getString("opcion_a");
                            String optionB = jSONObject.getString("opcion_b");
                            String optionC = jSONObject.getString("opcion_c");
                            String optionD = jSONObject.getString("opcion_d");
                            String answer = jSONObject.getString("clave");
                            // The arguments go in this order: question text, options A to D,
                            // answer key, image.
                            this.questions.add(new Question(question, optionA, optionB, optionC, optionD, answer, jSONObject.getString("imagen")));
                        }
                    }
                    // "1" means the response parsed, even if it held no questions, in which case
                    // the callback gets an empty list.
                    return "1";
                } catch (Exception e) {
                    e.printStackTrace();
                    // Questions added before the failure stay in the list and reach the callback
                    // together with "0".
                    return "0";
                }
            }
            default: {
                String categoryId = this.category;
                try {
                    String url = "";
                    if (categoryId.equals("1")) {
                        url = "https://api.sample-host.example/ec/simulacros/?format=json&categoria=1";
                    } else if (categoryId.equals("2")) {
                        url = "https://api.sample-host.example/ec/simulacros/?format=json&categoria=2";
                    } else if (categoryId.equals("3")) {
                        url = "https://api.sample-host.example/ec/simulacros/?format=json&categoria=3";
                    } else if (categoryId.equals("4")) {
                        url = "https://api.sample-host.example/ec/simulacros/?format=json&categoria=4";
                    } else if (categoryId.equals("5")) {
                        url = "https://api.sample-host.example/ec/simulacros/?format=json&categoria=5";
                    } else if (categoryId.equals("6")) {
                        url = "https://api.sample-host.example/ec/simulacros/?format=json&categoria=6";
                    } else if (categoryId.equals("7")) {
                        url = "https://api.sample-host.example/ec/simulacros/?format=json&categoria=7";
                    }
                    String response = HttpReader.readUrl(url);
                    JSONArray jSONArray2 = new JSONArray(response);
                    for (int i = 0; i < jSONArray2.length(); i++) {
                        JSONObject jSONObject2 = jSONArray2.getJSONObject(i);
                        if (jSONObject2.has("success")) {
                            jSONObject2.getString("success");
                            jSONObject2.getString("MSG");
                        } else {
                            jSONObject2.getString("id");
                            String question = jSONObject2.getString("pregunta");
                            String optionA = jSONObject2.getString("opcion_a");
                            String optionB = jSONObject2.getString("opcion_b");
                            String optionC = jSONObject2.getString("opcion_c");
                            String optionD = jSONObject2.getString("opcion_d");
                            String answer = jSONObject2.getString("clave");
                            this.questions.add(new Question(question, optionA, optionB, optionC, optionD, answer, jSONObject2.getString("imagen")));
                        }
                    }
                    return "1";
                } catch (Exception e) {
                    e.printStackTrace();
                    return "0";
                }
            }
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object obj) {
        ArrayList arrayList = this.questions;
        switch (this.mode) {
            case 0:
                // Runs on the main thread after doInBackground; both modes make the same call with
                // the String result "1" or "0".
                this.view.onQuestionsLoaded((String) obj, arrayList);
                super.onPostExecute(obj);
                return;
            default:
                this.view.onQuestionsLoaded((String) obj, arrayList);
                super.onPostExecute(obj);
                return;
        }
    }

    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        switch (this.mode) {
            case 0:
                // Runs on the main thread before doInBackground starts, so the callback can show a
                // loading state first.
                this.view.onLoadingStarted();
                super.onPreExecute();
                return;
            default:
                this.view.onLoadingStarted();
                super.onPreExecute();
                return;
        }
    }

    /**
     * Builds a mode 0 task, which requests 20 questions of the category in random order.
     */
    public QuestionLoadTask(QuizStateListener quizStateListener, String category) {
        this.mode = 0;
        this.view = quizStateListener;
        this.category = category;
    }
}
