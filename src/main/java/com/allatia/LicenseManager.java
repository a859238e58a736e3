/*
 * Declares Initialize, taking an Activity, and StartChecking, taking no arguments.
 */
package com.allatia;

import android.app.Activity;

public interface LicenseManager {

  public void Initialize(Activity initParent);
  public void StartChecking();

}
