// Stand-in for the esafirm ImagePicker library (com.esafirm.imagepicker): the system picker always
// returns straight after the gallery pick, which is GALLERY_ONLY.
package com.esafirm.imagepicker.features;

public enum ReturnMode {
    GALLERY_ONLY
}
