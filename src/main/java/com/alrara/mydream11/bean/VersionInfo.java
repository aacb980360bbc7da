/*
 * Carries an app version record on a result type parameterised by itself: an integer version code
 * and state, a url string and update text. Each value is stored and returned unchanged by its
 * accessor, and no check relates the code to the state.
 */
package com.alrara.mydream11.bean;

public class VersionInfo extends JsonResult<VersionInfo> {
  private int version_code;
  private String version_url;
  private int version_state;
  private String update_info;
  public int getVersion_code() {
    return version_code;
  }

  public void setVersion_code(int version_code) {
    this.version_code = version_code;
  }

  public String getVersion_url() {
    return version_url;
  }

  public void setVersion_url(String version_url) {
    this.version_url = version_url;
  }

  public int getVersion_state() {
    return version_state;
  }

  public void setVersion_state(int version_state) {
    this.version_state = version_state;
  }

  public String getUpdate_info() {
    return update_info;
  }

  public void setUpdate_info(String update_info) {
    this.update_info = update_info;
  }
}
