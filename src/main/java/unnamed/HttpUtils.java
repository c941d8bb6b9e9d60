/*
 * Offers blocking network helpers: a GET that reads a URL line by line, a form POST over
 * HttpsURLConnection whose body comes from buildQuery, and a TLS check that connects to port 443
 * and tests the peer certificate's dates. Every public helper catches all exceptions, prints them,
 * and returns a fallback instead of throwing: the text read so far, or false. Log and header text
 * comes from decodeString methods of other classes. All methods are static and the class keeps no
 * fields.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.security.cert.Certificate;
import java.security.cert.CertificateExpiredException;
import java.security.cert.X509Certificate;
import java.util.Map;

import javax.net.SocketFactory;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * 旧的网络工具类，已弃用。
 * 此类下所有函数只做保留，不建议继续使用。
 *
 */
@Deprecated
public final class HttpUtils {

    /**
     * 通过URL，获取内容。
     *
     * @param address 请求的URL
     * @return 请求的内容，遇到错误返回已读取的部分，不会返回NULL
     */
    public static String fetchUrl(String address) {
        // The result starts empty and grows per line, so a failure midway returns whatever was
        // read before it.
        String response = "";
        try {
            // The address is trimmed before parsing; a malformed or null address lands in the
            // catch and the empty result is returned.
            URL url = new URL(address.trim());
            InputStream stream = url.openStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
            String line = "";
            while ((line = reader.readLine()) != null) {
                // CRLF is appended after every line, including the last, because readLine strips
                // the original terminators.
                response += line + "\r\n";
            }
            reader.close();
            stream.close();
        } catch (Exception e) {
            // The method prints a decoded prefix with the message and the stack trace, then still
            // returns normally.
            System.out.println(RayTraceResult.decodeString("") + e.getLocalizedMessage());
            e.printStackTrace();
        }
        return response;
    }


    /**
     * Walks the raw map's entrySet in its iteration order, appending the key, a middle literal and
     * the value for each entry. Casting a non-String key or value throws ClassCastException, which
     * is caught and turned into null.
     */
    private static String buildQuery(Map params) {
        try {
            String str = "";
            boolean first = true;
            for (Object o : params.entrySet()){
                Map.Entry entry = (Map.Entry) o;
                // The ternary picks the literal placed before each entry according to whether it
                // is the first.
                str += (first ? "" : "") + (String) entry.getKey() + "" + (String) entry.getValue();
                if (first) {
                    first = false;
                }
            }
            return str;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 提交表单数据。
     *
     * @param url    请求的URL
     * @param params 包含各个参数的K-V元组
     * @return 返回提交后的请求内容
     */
    public static String postForm(String url, Map params) {
        String response = "";
        try {
            String ct = DebugDump.decodeString("");
            String query = buildQuery(params);
            // A null query means buildQuery failed; throwing skips the request and reaches the
            // catch, so the empty response is returned.
            if (query == null) {
                throw new Exception(RayTraceResult.decodeString(""));
            }
            URL url_object = new URL(url);
            // The cast needs an https URL; any other connection type throws ClassCastException,
            // which is caught.
            HttpsURLConnection connection = (HttpsURLConnection) url_object.openConnection();
            connection.setRequestMethod(DebugDump.decodeString(""));
            connection.setRequestProperty(RayTraceResult.decodeString(""), ct);
            connection.setRequestProperty(DebugDump.decodeString(""), String.valueOf(query.length()));
            connection.setDoInput(true);
            // setDoOutput must be true before getOutputStream, or the connection will not accept a
            // body.
            connection.setDoOutput(true);

            // The body is written before getInputStream, which sends the request and waits for the
            // reply; writeBytes keeps only the low byte of each char.
            DataOutputStream stream = new DataOutputStream(connection.getOutputStream());
            stream.writeBytes(query);
            stream.flush();
            stream.close();

            InputStream input = connection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(input));
            String line = "";
            while ((line = reader.readLine()) != null) {
                // Lines are joined with no separator, unlike fetchUrl, so the response's line
                // breaks are dropped.
                response += line;
            }
            input.close();
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * 检测域名的证书是否有效。
     * 注意参数中不需要包含协议头，只检测域名的证书效力！
     * 譬如检测'api.example.com'证书是否有效，则使用'api.example.com'而不是'https://api.example.com/???'
     *
     * @param host 检测的域名
     * @return 是否检测通过
     */
    public static boolean checkCertificate(String host) {
        try {
            System.out.println(RayTraceResult.decodeString("") + host.toUpperCase());
            SocketFactory sf = SSLSocketFactory.getDefault();
            // A bare host name is expected because the socket connects straight to host and port
            // 443, with no URL parsing.
            SSLSocket socket = (SSLSocket) sf.createSocket(host, 443);
            SSLParameters params = socket.getSSLParameters();
            // HTTPS endpoint identification makes the handshake also match the certificate against
            // the host name; a mismatch or an untrusted chain throws in startHandshake, and the
            // method returns false.
            params.setEndpointIdentificationAlgorithm("HTTPS");
            socket.setSSLParameters(params);
            socket.startHandshake();
            // Only the first X509 certificate in the peer chain, the server's own, is examined,
            // because both of its branches return inside the loop.
            for (Certificate cert : socket.getSession().getPeerCertificates()) {
                if (cert instanceof X509Certificate) {
                    X509Certificate x509 = (X509Certificate) cert;
                    try {
                        System.out.println(DebugDump.decodeString("") + host.toUpperCase() + RayTraceResult.decodeString(""));
                        // The issuer name is split on a decoded separator and printed for logging
                        // only; this does not affect the result.
                        String[] subjects = x509.getIssuerDN().toString().split(DebugDump.decodeString(""));
                        for (String s : subjects) {
                            System.out.println(RayTraceResult.decodeString("") + s);
                        }
                        // checkValidity compares the dates with the current time. Expiry is caught
                        // just below; a not-yet-valid certificate throws a different exception
                        // that reaches the outer catch, so the result is also false.
                        x509.checkValidity();
                        System.out.println(DebugDump.decodeString(""));
                        socket.close();
                        return true;
                    } catch (CertificateExpiredException ce) {
                        socket.close();
                        return false;
                    }
                }
            }
            // Reached only when the peer sent no X509 certificate.
            socket.close();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Uses the same alternating-XOR walk as Cell.decodeString but a different key pair, so the
     * same input decodes to different text in each class.
     */
    public static String decodeString(String encoded) {
        int lastKey = 4 << 4 ^ (2 ^ 5);
        int otherKey = 3 << 3 ^ 5;

        final char[] decoded = new char[encoded.length()];

        // 从末尾开始，交替使用两个异或密钥还原字符
        for (int index = decoded.length - 1; index >= 0; index--) {
            decoded[index] = (char) (encoded.charAt(index) ^ lastKey);

            if (index - 1 == -1)
                break;
            index--;

            decoded[index] = (char) (encoded.charAt(index) ^ otherKey);
        }

        return new String(decoded);
    }
}
