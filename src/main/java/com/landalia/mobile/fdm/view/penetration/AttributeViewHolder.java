/*
 * Base for every attribute row holder: it keeps the row view and the bound model, relays events to
 * one listener, and collects Rx subscriptions that recycle clears before reuse. Subclasses fill
 * model in bindView and call send.
 */
package com.landalia.mobile.fdm.view.penetration;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.landalia.mobile.fdm.model.AttributeModel;

import io.reactivex.disposables.CompositeDisposable;

public abstract class AttributeViewHolder extends RecyclerView.ViewHolder{

    public final View mView;
    AttributeModel model;
    private AttributeEventListener listener;
    /**
     * clear disposes the current subscriptions but leaves the container usable for the next
     * binding.
     */
    protected CompositeDisposable disposable = new CompositeDisposable();


    public AttributeViewHolder(View view) {
        super(view);
        mView = view;
    }

    public void recycle() {
        disposable.clear();
    }

    public void setListener(AttributeEventListener listener) {
        this.listener = listener;
    }

    protected void send(AttributeEvent event) {
        // Sending before a listener is set silently drops the event.
        if (listener != null) {
            listener.onEventReceived(event);
        }
    }

    protected void hideKeyboard() {
        if (mView != null) {
            InputMethodManager imm = (InputMethodManager) ((mView.getContext()).getSystemService(Context.INPUT_METHOD_SERVICE));
            if (imm != null) {
                imm.hideSoftInputFromWindow(mView.getWindowToken(), 0);
            }
        }
    }

    public abstract void bindView(AttributeModel model);

}
