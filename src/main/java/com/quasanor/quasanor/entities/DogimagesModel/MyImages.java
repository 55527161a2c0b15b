package com.quasanor.quasanor.entities.DogimagesModel;

/**
 * A photo shown in an ad's image list: a picked file ("Local") or an ad's stored image ("Online"),
 * whose myImages is then the stored path and imageId the image's id on the server.
 */
public class MyImages {

    private String myImages;
    private String imageId;
    private String petId;
    private String type;

    public MyImages(String myImages, String imageId, String petId, String type) {
        this.myImages = myImages;
        this.imageId = imageId;
        this.petId = petId;
        this.type = type;
    }

    public String getMyImages() {
        return myImages;
    }

    public String getImageId() {
        return imageId;
    }

    public String getType() {
        return type;
    }
}
