/*
 * Gson maps the answer's "lotto" array into a list of Lotto entries; the list is null if the field
 * is absent.
 */
package com.melbeza.LottoStock.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The "number" answer: today's entries.
 */
public class LottoToday {

  @SerializedName("lotto")
  private ArrayList<Lotto> mLotto;

  public ArrayList<Lotto> getLotto() {
    return mLotto;
  }

}
