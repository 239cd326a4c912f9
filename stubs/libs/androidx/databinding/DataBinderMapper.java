/*
 * Stand-in for the data binding runtime's DataBinderMapper (not served here; it comes with the
 * Android Gradle plugin). No layout here uses data binding: a mapper only names the mappers it
 * depends on.
 */
package androidx.databinding;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
