package com.melbeza.LottoStock.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the numbers and results screens: its name and its numbers.
 */
public class Lotto {

  @SerializedName("name")
  private String mName;
  @SerializedName("number")
  private String mNumber;

  public String getName() {
    return mName;
  }

  public String getNumber() {
    return mNumber;
  }

}
