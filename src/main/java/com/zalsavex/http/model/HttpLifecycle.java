/*
 * Watches a lifecycle owner and, when the owner is destroyed, stops watching and passes the owner
 * to HttpClient.cancel. Each attachTo call adds a separate observer, so attaching twice cancels
 * twice.
 */
package com.zalsavex.http.model;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import network.HttpClient;

public class HttpLifecycle implements LifecycleEventObserver {

    public static void attachTo(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(new HttpLifecycle());
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.getLifecycle().removeObserver(this);
            HttpClient.cancel(source);
        }
    }
}
