/*
 * A runtime-visible class annotation naming the presenter that BaseActivity creates by reflection;
 * @Inherited lets subclasses of an annotated activity use the same presenter.
 */
package com.obderen.component.base.mvp.factory;

import com.obderen.component.base.mvp.BasePresenter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 声明页面使用的Presenter，由BaseActivity/BaseFragment创建
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CreatePresenter {
    /**
     * Needs a public no-argument constructor, because newInstance is used.
     */
    Class<? extends BasePresenter> value();
}
