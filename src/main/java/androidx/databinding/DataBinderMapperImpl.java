/*
 * Adds the app package's generated binding mapper to this merged mapper when constructed.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new se.talrolor.garraro.DataBinderMapperImpl());
  }
}
