package app.model;

/**
 * A licence type tile: id ("cid"), name ("cname"), a drawable name or an image URL.
 */
public final class TestType {
    public final String id;
    public final String name;
    public final String drawableName;
    public final String image;

    public TestType(String id, String name, String drawableName, String image) {
        this.id = id;
        this.name = name;
        this.drawableName = drawableName;
        this.image = image;
    }
}
