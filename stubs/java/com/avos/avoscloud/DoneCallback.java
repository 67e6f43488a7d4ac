/* Stand-in for the LeanCloud storage SDK com.avos.avoscloud (not served by any registry here): what the callbacks
   that receive only an error have in common. */
package com.avos.avoscloud;

abstract class DoneCallback {

    public abstract void done(AVException e);
}
