/*
 * Stand-in for Cloud Firestore's @ServerTimestamp (Firestore is not served here): marks a bean field
 * that the store fills with the write time when the field is null.
 */
package com.google.firebase.firestore;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface ServerTimestamp {
}
