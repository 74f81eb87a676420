package com.melbeza.LottoStock.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The "result" answer for one set: its draw date and its entries.
 */
public class SetResult {

  @SerializedName("date")
  private String mDate;
  @SerializedName("result")
  private ArrayList<Lotto> mResult;

  public String getDate() {
    return mDate;
  }

  public ArrayList<Lotto> getResult() {
    return mResult;
  }

}
