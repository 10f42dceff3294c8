package d.j.a.n.accounts;

import com.bravolio.mail.rto.AccountRto;

/** Account listener that does nothing */
public class DefaultAccountListener implements AccountListener {

    /**
     * Ignores the account; usable wherever a listener is required but no reaction is.
     */
    @Override
    public void onAccount(AccountRto account) {
        //empty
    }
}
