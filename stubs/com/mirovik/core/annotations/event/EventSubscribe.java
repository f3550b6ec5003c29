// Stand-in for the maker's event bus (gpollo annotations): marks a method that receives the named events.
package com.mirovik.core.annotations.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface EventSubscribe {

    String[] value();
}
