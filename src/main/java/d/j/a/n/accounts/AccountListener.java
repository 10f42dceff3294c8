package d.j.a.n.accounts;

import com.bravolio.mail.rto.AccountRto;

/** Listener that receives an account */
public interface AccountListener {
    /**
     * Called with one account per call; DefaultAccountListener ignores it.
     */
    void onAccount(AccountRto accountRto);
}
