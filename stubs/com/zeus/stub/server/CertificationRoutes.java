/*
 * Stand-in for the SDK server's real-name check (实名认证), the route behind the URL key
 * "real_name": it checks the name and the mainland ID number (GB 11643) the form posts and
 * answers the player's age from the birth date in that number.
 */
package com.zeus.stub.server;

import com.alibaba.fastjson.JSONObject;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.Period;
import java.util.Collections;
import java.util.regex.Pattern;

public final class CertificationRoutes {

    public static final String PATH = "/api/user/realname";

    /** 2 to 20 Chinese characters or Latin letters. */
    private static final Pattern NAME = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z]{2,20}$");
    /** 17 digits and a check character. */
    private static final Pattern ID_CARD = Pattern.compile("^\\d{17}[\\dX]$");
    /** GB 11643 weights of the first 17 digits, and the check character for each sum mod 11. */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CHARS = "10X98765432";

    private CertificationRoutes() {
    }

    public static void register(ZeusStubServer server) {
        server.route(PATH, new ZeusStubServer.Route() {
            @Override
            public Object handle(ZeusStubServer.Request request) throws ZeusStubServer.StubException {
                JSONObject body = request.json();
                int age = certify(body.getString("name"), body.getString("idCard"), LocalDate.now());
                return Collections.singletonMap("age", age);
            }
        });
    }

    /** The age on {@code today} of the ID card's holder, or a StubException naming the bad field. */
    static int certify(String name, String idCard, LocalDate today) throws ZeusStubServer.StubException {
        if (name == null || !NAME.matcher(name.trim()).matches()) {
            throw new ZeusStubServer.StubException(400, "姓名格式不正确");
        }
        String id = idCard == null ? "" : idCard.trim().toUpperCase();
        if (!ID_CARD.matcher(id).matches() || checkChar(id) != id.charAt(17)) {
            throw new ZeusStubServer.StubException(400, "身份证号码不正确");
        }
        LocalDate birth;
        try {
            birth = LocalDate.of(Integer.parseInt(id.substring(6, 10)), Integer.parseInt(id.substring(10, 12)),
                    Integer.parseInt(id.substring(12, 14)));
        } catch (DateTimeException e) {
            throw new ZeusStubServer.StubException(400, "身份证号码中的出生日期无效");
        }
        if (birth.getYear() < 1900 || birth.isAfter(today)) {
            throw new ZeusStubServer.StubException(400, "身份证号码中的出生日期无效");
        }
        return Period.between(birth, today).getYears();
    }

    private static char checkChar(String id) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CHARS.charAt(sum % 11);
    }
}
