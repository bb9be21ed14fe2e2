/*
 * Merges the data-binding mappers of the launcher, payment, profile, push, reader and web modules,
 * so a layout from any of them is resolved through this single androidx.databinding class.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.obderen.business.launcher.DataBinderMapperImpl());
    addMapper(new com.obderen.business.payment.DataBinderMapperImpl());
    addMapper(new com.obderen.business.profile.DataBinderMapperImpl());
    addMapper(new com.obderen.business.push.DataBinderMapperImpl());
    addMapper(new com.obderen.business.reader.DataBinderMapperImpl());
    addMapper(new com.obderen.business.web.DataBinderMapperImpl());
  }
}
