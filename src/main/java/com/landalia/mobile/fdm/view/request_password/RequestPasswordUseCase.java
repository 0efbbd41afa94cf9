/*
 * Sends a forgot-password request through UserRepositoryImpl and reports the outcome as three
 * data-less one-shot events, which RequestPasswordViewModel relays to the fragment.
 */
package com.landalia.mobile.fdm.view.request_password;

import com.landalia.mobile.fdm.domain.UserRepositoryImpl;
import com.landalia.mobile.fdm.model.v1.request_password.ForgotPasswordRequest;
import com.landalia.mobile.fdm.newarch.SingleLiveEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class RequestPasswordUseCase {

    private final SingleLiveEvent<Void> errorEvent;
    private final SingleLiveEvent<Void> successEvent;
    private final SingleLiveEvent<Void> updateUIEvent;
    private UserRepositoryImpl userRepository;

    @Inject
    public RequestPasswordUseCase(UserRepositoryImpl userRepository) {
        this.userRepository = userRepository;
        errorEvent = new SingleLiveEvent<>();
        successEvent = new SingleLiveEvent<>();
        updateUIEvent = new SingleLiveEvent<>();

    }

    /**
     * The request runs on a new thread, and results are observed on the main thread, so each
     * setValue happens there. updateUIEvent fires first on every outcome, so the busy state is
     * cleared before success or error is handled. An errorId of 0 means success; any other id, or
     * a thrown error, means failure.
     */
    public void sendRequestPassRequest(ForgotPasswordRequest request) {
       userRepository.forgotPasswordRequest(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
            updateUIEvent.setValue(null);
            if (response.getErrorId() == 0) {
                successEvent.setValue(null);
            } else {
                errorEvent.setValue(null);
            }
        }, throwable -> {
            updateUIEvent.setValue(null);
            errorEvent.setValue(null);
        });
    }

    public SingleLiveEvent<Void> getErrorEvent() {
        return errorEvent;
    }

    public SingleLiveEvent<Void> getSuccessEvent() {
        return successEvent;
    }

    public SingleLiveEvent<Void> getUpdateUIEvent() {
        return updateUIEvent;
    }
}
