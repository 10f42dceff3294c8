/*
 * Turns login state changes and session error events into event bus posts. A successful LOGIN
 * operation posts a BooleanFlag. An INITIALIZE operation reaching INITIAL posts an EmptyMarker. A
 * login error reported by the session posts an EmptyRecord. Injection must fill all three fields
 * before registerCallbacks runs in the constructor.
 */
package app.network.session;

import com.bravolio.mail.base.ErrorEventRelay;

import app.accountmanager.UserManager;
import app.di.ServiceLocator;
import app.events.BooleanFlag;
import app.events.EmptyMarker;
import app.events.EmptyRecord;

import app.state.LoadState;
import app.state.StateDispatcher;

import org.greenrobot.eventbus.EventBus;

/**
 * Relays login state changes and session errors to the event bus.
 */
public class LoginStateBridge {
    UserManager loginStateMachine;

    BaseMailSession baseSession;

    EventBus eventBus;

    StateDispatcher.Listener<UserManager.Operation> loginSuccessCallback = (stateTracker, op, state, error) -> {
        if (LoadState.SUCCESS.equals(state)) {
            // The posted flag carries whether the tracker reports that LOGIN was in the LOADING
            // state.
            postLoginState(stateTracker.wasInState(UserManager.Operation.LOGIN, LoadState.LOADING));
        }
    };

    StateDispatcher.Listener<UserManager.Operation> initializeCallback = (stateTracker, op, state, error) -> {
        if (LoadState.INITIAL.equals(state)) {
            postInitialized();
        }
    };

    ErrorEventRelay connectivityCallbacks = new ErrorEventRelay() {
        @Override
        public void onLoginError() {
            postLoginError();
        }

        // Certificate and deprecated-version events are deliberately not forwarded to the bus.
        @Override
        public void onUncertifiedCertificate() {

        }

        @Override
        public void onDeprecatedVersion() {

        }
    };

    public LoginStateBridge() {
        ServiceLocator.getInstance().injectAccountTarget(this);

        registerCallbacks();
    }

    private void postLoginState(boolean fresh) {
        eventBus.post(new BooleanFlag(fresh));
    }

    private void postInitialized() {
        eventBus.post(new EmptyMarker());
    }

    private void postLoginError() {
        eventBus.post(new EmptyRecord());
    }

    private void registerCallbacks() {
        StateDispatcher<UserManager.Operation> stateDispatcher = loginStateMachine.getStateTracker();
        stateDispatcher.addContextListener(UserManager.Operation.LOGIN, loginSuccessCallback);
        stateDispatcher.addContextListener(UserManager.Operation.INITIALIZE, initializeCallback, false);
        // Registering may post a login error right away if the password-changed flag is already
        // set.
        baseSession.addListener(connectivityCallbacks);
    }
}
