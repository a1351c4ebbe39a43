/*
 * Base for entities built from SAX attributes: the Attributes constructor passes each attribute's
 * local name and value to the subclass's setAttribute, which decides what to keep.
 */
package com.elreza.tv.entity;

import android.content.ContentValues;
import android.os.Parcelable;

import org.xml.sax.Attributes;

/**
 * 所有实体的基类
 *
 */
public abstract class BaseEntity implements Parcelable {

    public abstract ContentValues toContentValues();

    public abstract void setAttribute(String name, String value);

    public BaseEntity() {
        super();
    }

    public BaseEntity(Attributes attributes) {
        super();

        // A null Attributes leaves every field at its default.
        if (attributes != null) {
            parseAttributes(attributes);
        }

    }

    private void parseAttributes(Attributes attributes) {
        String thisLocalName = null;
        String attr = null;
        for (int index = 0; index < attributes.getLength(); index++) {
            thisLocalName = attributes.getLocalName(index);
            // The value is fetched by local name rather than by index.
            attr = attributes.getValue(thisLocalName);
            setAttribute(thisLocalName, attr);

        }
    }
}
