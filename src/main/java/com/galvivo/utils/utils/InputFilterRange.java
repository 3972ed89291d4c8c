/*
 * Android InputFilter that accepts an edit only when the resulting text parses as an int within
 * optional bounds. Instances are made through Builder, which checks that min does not exceed max;
 * a bound left unset is not enforced. PORT_RANGE and NON_NEGATIVE_INT_RANGE are ready-made
 * instances.
 */
package com.galvivo.utils.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class InputFilterRange implements InputFilter {

  public static final InputFilterRange PORT_RANGE = new Builder()
      .min(0).max(65535).build();

  public static final InputFilterRange NON_NEGATIVE_INT_RANGE = new Builder()
          .min(0).max(Integer.MAX_VALUE).build();

  private Integer min;
  private Integer max;

  private boolean inRange(int value) {
    if (min != null && value < min) {
      return false;
    }
    if (max != null && value > max) {
      return false;
    }
    return true;
  }

  @Override
  public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                             int dend) {
    // source: 新输入的内容
    if (source.length() == 1 && source.charAt(0) == '-') {
      // A lone minus sign passes unchecked; returning null keeps the input as typed.
      return null;
    }
    try {
      // The candidate is the text as it would be after the edit. With PORT_RANGE, dest 655 plus
      // source 36 gives 65536, which is above 65535 and is rejected.
      String newString = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
      int value = Integer.parseInt(newString);
      if (inRange(value)) {
        return null;
      }
    } catch (NumberFormatException ignored) {
    }
    // Returning an empty string drops the new input; the same happens for non-numeric text or
    // values that overflow int.
    return "";
  }

  private InputFilterRange(Integer min, Integer max) {
    this.min = min;
    this.max = max;
  }

  public static class Builder {
    private Integer min;
    private Integer max;

    public Builder min(int min) {
      this.min = min;
      return this;
    }

    public Builder max(int max) {
      this.max = max;
      return this;
    }

    /**
     * Unset bounds stay null, and a min above max throws IllegalArgumentException.
     */
    public InputFilterRange build() {
      if (min != null && max != null) {
        if (min > max) {
          throw new IllegalArgumentException("max < min");
        }
      }
      return new InputFilterRange(min, max);
    }
  }
}
