package app.internal;

/**
 * The annotation type that tags an encoded field with its number (a FieldTagValue).
 */
public @interface FieldTag {
}
