// Stand-in for the maker's database kit (outside code): a field stored as a column; a unique index
// is named "index:position".
package com.alibaba.bee.impl.table;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DBColumn {
    String name();

    int sort();

    boolean nullable() default true;

    String uniqueIndexName() default "";
}
