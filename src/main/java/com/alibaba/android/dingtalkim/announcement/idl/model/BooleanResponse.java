/*
 * Decodable holding one Boolean: decode casts and stores the value for field id 1 and ignores
 * other ids.
 */
package com.alibaba.android.dingtalkim.announcement.idl.model;

import com.laiwang.idl.FieldId;

import unnamed.Decodable;

public final class BooleanResponse implements Decodable {
  @FieldId(1)
  public Boolean result;

  @Override
  public void decode(final int fieldId, final Object value) {
    if (fieldId == 1) {
      this.result = ((Boolean) value);
    }
  }
}
