/*
 * A public final class that declares no fields, methods or constructors.
 */
package com.elreza.tv;

public final class ConstantsHolder
{
}
