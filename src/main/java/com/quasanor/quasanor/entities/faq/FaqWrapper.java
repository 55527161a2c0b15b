package com.quasanor.quasanor.entities.faq;

/**
 * One row of the FAQ list: a FaqCategory (objectType 0) or a Faq (objectType 1).
 */
public class FaqWrapper {

    private Object object;
    private int objectType;

    public FaqWrapper(Object object, int objectType) {
        this.object = object;
        this.objectType = objectType;
    }

    public Object getObject() {
        return object;
    }

    public int getObjectType() {
        return objectType;
    }
}
