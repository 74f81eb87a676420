package com.melbeza.LottoStock.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The "image" answer: a date and the images of that day.
 */
public class LottoImage {

  @SerializedName("date")
  private String mDate;
  @SerializedName("image")
  private ArrayList<Image> mImage;

  public String getDate() {
    return mDate;
  }

  public ArrayList<Image> getImage() {
    return mImage;
  }

}
