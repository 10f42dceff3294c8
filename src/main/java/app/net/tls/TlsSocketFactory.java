/*
 * Wraps another SSLSocketFactory so that the sockets it creates are restricted to TLS 1.2. Each
 * createSocket overload forwards its arguments unchanged to the delegate and then passes the
 * result through enableTlsProtocols. Cipher-suite queries go straight to the delegate with no
 * change.
 */
package app.net.tls;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory {
    /**
     * This is the sole protocol enabled on created sockets. setEnabledProtocols replaces the
     * socket's enabled list rather than adding to it.
     */
    private static final String[] protocols = new String[] { "TLSv1.2" };

    final SSLSocketFactory delegate;

    public TlsSocketFactory(SSLSocketFactory base) {
        this.delegate = base;
    }

    private Socket enableTlsProtocols(Socket socket) {
        // Sockets that are not SSLSocket instances come back untouched, so a delegate that yields
        // plain sockets gets no protocol restriction.
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(protocols);
        }
        return socket;
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port,
                               boolean autoClose) throws IOException {
        // This overload layers TLS over an existing connected socket. autoClose decides whether
        // closing the TLS socket also closes the underlying one.
        Socket ss = delegate.createSocket(socket, host, port, autoClose);
        return enableTlsProtocols(ss);
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException,
            UnknownHostException {
        Socket ss = delegate.createSocket(host, port);
        return enableTlsProtocols(ss);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost,
                               int localPort) throws IOException, UnknownHostException {
        Socket ss = delegate.createSocket(host, port, localHost, localPort);
        return enableTlsProtocols(ss);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        Socket ss = delegate.createSocket(host, port);
        return enableTlsProtocols(ss);
    }

    @Override
    public Socket createSocket(InetAddress address, int port,
                               InetAddress localAddress, int localPort) throws IOException {
        Socket ss = delegate.createSocket(address, port, localAddress,
                localPort);
        return enableTlsProtocols(ss);
    }
}
