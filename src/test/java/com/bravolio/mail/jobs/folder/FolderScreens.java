package com.bravolio.mail.jobs.folder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import standin.mailbackend.MailBackend;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** What the folder jobs read off the screens (shown texts, a tap on a row) and off the stand-in. */
final class FolderScreens {
    private FolderScreens() {
    }

    /** The visible texts under a view, in layout order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Taps the row showing the text as a user would (its nearest clickable view). */
    static void tap(View root, String text) {
        View found = find(root, text);
        assertNotNull("no row " + text + " in " + texts(root), found);
        while (!found.isClickable()) {
            found = (View) found.getParent();
        }
        assertTrue(found.performClick());
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** alice's folder ids as the stand-in lists them (v1/folders/mail). */
    static List<String> standInFolderIds(MailBackend backend) throws Exception {
        List<String> ids = new ArrayList<>();
        Matcher id = Pattern.compile("\"id\"\\s*:\\s*\"([^\"]+)\"\\s*,\\s*\"parentId\"")
                .matcher(asAlice(backend, "GET", "v1/folders/mail", null));
        while (id.find()) {
            ids.add(id.group(1));
        }
        return ids;
    }

    /** A call to the stand-in's api-facade as alice, in a session of her own. */
    static String asAlice(MailBackend backend, String method, String path, String json) throws Exception {
        HttpsURLConnection login = open(backend, "POST", "v1/auth/login");
        send(login, "{\"username\":\"alice@example.org\",\"password\":\"secret\"}");
        Matcher session = Pattern.compile("\"session\"\\s*:\\s*\"([^\"]+)\"").matcher(read(login));
        assertTrue(session.find());
        HttpsURLConnection call = open(backend, method, path);
        call.setRequestProperty("X-Session", session.group(1));
        call.setRequestProperty("Cookie", login.getHeaderField("Set-Cookie").split(";")[0]);
        if (json != null) {
            send(call, json);
        }
        return read(call);
    }

    private static void send(HttpsURLConnection c, String body) throws Exception {
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static HttpsURLConnection open(MailBackend backend, String method, String path) throws Exception {
        HttpsURLConnection c = (HttpsURLConnection) new URL(backend.getBaseUrl() + "/services/api-facade/" + path).openConnection();
        KeyStore store = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(backend.getTrustStore())) {
            store.load(in, "changeit".toCharArray());
        }
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(store);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trust.getTrustManagers(), null);
        c.setSSLSocketFactory(context.getSocketFactory());
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", "application/json");
        return c;
    }

    private static String read(HttpsURLConnection c) throws Exception {
        assertTrue("stand-in answered " + c.getResponseCode(), c.getResponseCode() < 400);
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }
}
