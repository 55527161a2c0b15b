// Stand-in for the esafirm ImagePicker library (com.esafirm.imagepicker): a picked image, by file path.
package com.esafirm.imagepicker.model;

public class Image {

    private final String path;

    public Image(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
