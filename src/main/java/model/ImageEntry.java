package model;

/**
 * One image picked in util.Picker: the path of its file.
 */
public class ImageEntry {
    public String path;

    public ImageEntry(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return path;
    }
}
