package app.model;

/**
 * A banner from the remote config, shown in place of an ad banner.
 */
public final class CustomBanner {
    public final String title;
    public final String description;
    public final String image;
    public final String buttonText;
    public final String url;

    public CustomBanner(String title, String description, String image, String buttonText, String url) {
        this.title = title;
        this.description = description;
        this.image = image;
        this.buttonText = buttonText;
        this.url = url;
    }
}
