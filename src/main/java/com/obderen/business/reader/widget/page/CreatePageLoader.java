/*
 * Runtime-retained, inherited annotation whose single value names a PageLoader subclass, so that
 * loader type can be read reflectively from a class or its subclasses.
 */
package com.obderen.business.reader.widget.page;

import com.obderen.component.readlib.page.PageLoader;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/***
 * 用于标注PageLoader的类型
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
public @interface CreatePageLoader {
    Class<? extends PageLoader> value();
}
