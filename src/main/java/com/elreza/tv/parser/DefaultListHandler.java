/*
 * Adds nothing to SharedResponseHandler; the constructor only forwards the context.
 */
package com.elreza.tv.parser;

import android.content.Context;

public final class DefaultListHandler extends SharedResponseHandler {
    public DefaultListHandler(Context context)
    {
      super(context);
    }
}
