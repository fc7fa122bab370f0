/*
 * Registers the feature module's generated mapper with the merging base class, so binding lookups
 * reach that module's layouts.
 */
package androidx.databinding;

/**
 * The app's entry mapper, as the data-binding compiler would generate it: DataBindingUtil asks it
 * for bindings, and it merges this module's mapper with the mappers that one depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new tz.cc.activity.DataBinderMapperImpl());
    }
}
