package com.melbeza.LottoStock.models;

import com.google.gson.annotations.SerializedName;

/**
 * The body of every api.php call: the action, the app's package name and the key, and for the
 * "result" action the id of the set to fetch.
 */
public class CallAction {

  @SerializedName("action")
  private String mAction;
  @SerializedName("pkname")
  private String mPkname;
  @SerializedName("key")
  private String mKey;
  @SerializedName("type")
  private String mType;

  public void setAction(String action) {
    mAction = action;
  }

  public void setPkname(String pkname) {
    mPkname = pkname;
  }

  public void setKey(String key) {
    mKey = key;
  }

  public void setType(String type) {
    mType = type;
  }

}
