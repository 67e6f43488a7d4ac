/* Stand-in for the LeanCloud storage SDK com.avos.avoscloud (not served by any registry here): receives the end of a save, on the main thread. */
package com.avos.avoscloud;

public abstract class SaveCallback extends DoneCallback {
}
