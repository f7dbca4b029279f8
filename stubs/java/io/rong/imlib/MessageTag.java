/*
 * Stands in for RongCloud IMLib's io.rong.imlib.MessageTag (RongCloud IM is not served by any registry
 * here): names a message content type on the wire (value) and says whether messages of it are stored and
 * counted as unread (flag, a set of bits).
 */
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    /** Neither stored nor counted: the message is only handed to the listeners. */
    int NONE = 0;
    /** Stored in the local message store. */
    int ISPERSISTED = 1;
    /** Counted as unread when received. */
    int ISCOUNTED = 2;

    String value();

    int flag() default ISPERSISTED | ISCOUNTED;
}
