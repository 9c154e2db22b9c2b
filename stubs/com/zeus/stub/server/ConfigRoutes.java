/*
 * Stand-in for the SDK server's remote config service. GET /api/config/condition and
 * /api/config/keyvalue (with app_id and channel) answer the payloads kept in the data files beside
 * this class, config/condition.json and config/keyvalue.json, read from the file system relative to
 * the working directory (the project folder, as under Maven). The condition payload goes out
 * encrypted as the client's cache keeps it (KeyType.TYPE_A: AES/ECB/PKCS5 with the first 16 bytes
 * of SHA-256("A:" + the settings' appKey), Base64); the key-value payload goes out as plain JSON.
 */
package com.zeus.stub.server;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class ConfigRoutes {

    private static final String DATA_DIR = "stubs/com/zeus/stub/server/config/";
    private static final String SETTINGS = "src/main/assets/zeus_config.json";

    private ConfigRoutes() {
    }

    static void register(ZeusStubServer server) {
        server.route("/api/config/condition", new ZeusStubServer.Route() {
            @Override
            public Object handle(ZeusStubServer.Request request) throws ZeusStubServer.StubException {
                checkApp(request);
                // Parsed first so a broken data file fails here, not in the client.
                String conditions = JSON.parseArray(read(DATA_DIR + "condition.json")).toJSONString();
                return encryptTypeA(conditions);
            }
        });
        server.route("/api/config/keyvalue", new ZeusStubServer.Route() {
            @Override
            public Object handle(ZeusStubServer.Request request) throws ZeusStubServer.StubException {
                checkApp(request);
                return JSON.parseObject(read(DATA_DIR + "keyvalue.json")).toJSONString();
            }
        });
    }

    private static void checkApp(ZeusStubServer.Request request) throws ZeusStubServer.StubException {
        String appId = request.query.get("app_id");
        if (appId == null || appId.isEmpty()) {
            throw new ZeusStubServer.StubException(400, "app_id missing");
        }
    }

    private static String encryptTypeA(String plainText) throws ZeusStubServer.StubException {
        String appKey = JSON.parseObject(read(SETTINGS)).getString("appKey");
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(("A:" + appKey).getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(digest, 16), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new ZeusStubServer.StubException(500, String.valueOf(e));
        }
    }

    private static String read(String path) throws ZeusStubServer.StubException {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new ZeusStubServer.StubException(500, "no data file " + path);
        }
    }
}
