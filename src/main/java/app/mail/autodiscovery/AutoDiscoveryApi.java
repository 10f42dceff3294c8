package app.mail.autodiscovery;

import com.bravolio.mail.rto.AutoDiscoveryRto;

import m.b_2;
import m.o.f_2;
import m.o.s;

public interface AutoDiscoveryApi {
    /**
     * The client passes the full email address as the domain parameter.
     */
    @f_2("/v4/config")
    b_2<AutoDiscoveryRto> fetchConfig(@s("domain") String domain, @s("dev") boolean dev);
}
