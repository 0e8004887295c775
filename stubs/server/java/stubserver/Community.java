// Stand-in for the community backend (SmartHomeAPI form POSTs), the door-station SDK account calls and the intercom "cmp" calls, sharing one user store.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;

final class Community {

    private Community() {
    }

    // ---- store access ----

    static JSONArray a(String name) {
        JSONArray arr = StubServer.db.getJSONArray(name);
        if (arr == null) {
            arr = new JSONArray();
            StubServer.db.put(name, arr);
        }
        return arr;
    }

    static List<JSONObject> where(String name, Predicate<JSONObject> p) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : a(name)) {
            if (p.test((JSONObject) o)) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    static JSONObject first(String name, String key, Object value) {
        List<JSONObject> l = where(name, o -> String.valueOf(value).equals(o.getString(key)));
        return l.isEmpty() ? null : l.get(0);
    }

    static int nextId(String name, String key) {
        int max = 0;
        for (Object o : a(name)) {
            max = Math.max(max, ((JSONObject) o).getIntValue(key));
        }
        return max + 1;
    }

    static JSONObject user(String id) {
        return first("users", "id", id);
    }

    static JSONObject userByMobile(String phone) {
        return phone == null || phone.isEmpty() ? null : first("users", "mobile", phone);
    }

    static JSONObject household(String roomId, String uid) {
        List<JSONObject> l = where("households", h -> h.getString("roomId").equals(roomId) && h.getString("uid").equals(uid));
        return l.isEmpty() ? null : l.get(0);
    }

    static List<JSONObject> myHouses(String uid) {
        return where("households", h -> h.getString("uid").equals(uid) && h.getIntValue("status") == 2);
    }

    static Set<Integer> myCommunities(String uid) {
        Set<Integer> s = new LinkedHashSet<>();
        for (JSONObject h : myHouses(uid)) {
            s.add(first("houses", "roomId", h.getString("roomId")).getIntValue("communityId"));
        }
        return s;
    }

    static void bump(JSONObject u, String counter) {
        if (u != null) {
            u.put(counter, u.getIntValue(counter) + 1);
        }
    }

    // ---- replies ----

    static JSONObject code(int rstCode) {
        return StubServer.ok("rstCode", rstCode);
    }

    static JSONObject result(boolean ok) {
        JSONObject r = code(1000);
        r.put("result", ok);
        return r;
    }

    /** A list reply: one page of rows under key, or emptyCode when the page is empty. */
    static JSONObject list(String key, List<JSONObject> rows, Map<String, String> f, int emptyCode) {
        List<JSONObject> p = StubServer.page(rows, f.get("offset"), f.get("size"));
        if (p.isEmpty()) {
            return code(emptyCode);
        }
        JSONObject r = code(1000);
        r.put(key, p);
        return r;
    }

    /** All rows under key, or 1015 when there are none. */
    static JSONObject all(String key, List<JSONObject> rows) {
        JSONObject r = code(rows.isEmpty() ? 1015 : 1000);
        if (!rows.isEmpty()) {
            r.put(key, rows);
        }
        return r;
    }

    static JSONObject newUser(String name, String mobile, String password, int gender, String idnumber) {
        JSONObject u = new JSONObject();
        u.put("id", nextId("users", "id"));
        u.put("name", name);
        u.put("mobile", mobile);
        u.put("password", password);
        u.put("account", "");
        u.put("gender", gender);
        u.put("idnumber", idnumber);
        u.put("msgSwitch", 0);
        u.put("roomIndex", 1);
        u.put("inviteIndex", 1);
        a("users").add(u);
        return u;
    }

    static JSONObject view(JSONObject src, String... keys) {
        JSONObject o = new JSONObject();
        for (String k : keys) {
            o.put(k, src.get(k));
        }
        return o;
    }

    // ---- community backend ----

    /** The sign rule of SmartHomeUtil.getSign: md5 of the URL-encoded "POST"+url+sorted key=value pairs+secret. */
    static String sign(Map<String, String> f, String secret) {
        TreeMap<String, String> m = new TreeMap<>(f);
        m.remove("sign");
        if ("addRoomUser".equals(f.get("method")) && !m.containsKey("residenceTime")) {
            m.put("residenceTime", "null");
        }
        StringBuilder sb = new StringBuilder("POST").append(StubServer.BASE + "/api");
        for (Map.Entry<String, String> e : m.entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        sb.append(secret);
        try {
            return StubServer.md5(URLEncoder.encode(sb.toString(), "utf-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static JSONObject api(Map<String, String> f) {
        String secret = f.get("apikey") == null ? null : StubServer.db.getJSONObject("apiKeys").getString(f.get("apikey"));
        if (secret == null) {
            return code(1002);
        }
        if (!sign(f, secret).equals(f.get("sign"))) {
            return code(1003);
        }
        String m = String.valueOf(f.get("method"));
        String uid = f.get("userId");
        String roomId = f.get("roomId");
        String cid = f.get("communityId");
        switch (m) {
            case "userLanding": {
                JSONObject u = userByMobile(f.get("phone"));
                if (u == null || u.getString("password").isEmpty()
                        || !StubServer.md5(u.getString("password")).equals(f.get("password"))) {
                    return code(1001);
                }
                JSONObject r = code(1000);
                r.put("users", view(u, "id", "name", "mobile", "account", "gender", "idnumber"));
                JSONObject cfig = view(u, "roomIndex", "inviteIndex", "msgSwitch");
                cfig.put("adPicIndex", StubServer.db.getIntValue("adPicIndex"));
                JSONArray coms = new JSONArray();
                for (Integer c : myCommunities(u.getString("id"))) {
                    coms.add(view(first("communities", "communityId", c), "communityId", "archIndex", "picIndex"));
                }
                cfig.put("comIndexs", coms);
                r.put("cfig", cfig);
                return r;
            }
            case "getHouses": {
                JSONObject u = user(uid);
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject h : myHouses(uid)) {
                    JSONObject house = first("houses", "roomId", h.getString("roomId"));
                    JSONObject v = view(house, "roomId", "communityId", "zoneName", "buildingName", "unitName", "roomName", "gatewaySn");
                    v.put("communityName", first("communities", "communityId", house.getString("communityId")).getString("communityName"));
                    v.put("type", h.getIntValue("type"));
                    v.put("residenceTime", h.getString("residenceTime"));
                    rows.add(v);
                }
                JSONObject r = all("houses", rows);
                r.put("roomIndex", u == null ? 0 : u.getIntValue("roomIndex"));
                return r;
            }
            case "getCommunityDevices": {
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject d : where("doorDevices", d -> d.getString("communityId").equals(roomId))) {
                    JSONObject v = new JSONObject();
                    v.put("id", d.get("deviceId"));
                    v.put("name", d.get("deviceName"));
                    v.put("status", d.get("online"));
                    rows.add(v);
                }
                return list("comDevices", rows, f, 1015);
            }
            case "getAuthDevices": {
                // roomId is the house: the cameras of its community this user has applied for
                JSONObject house = first("houses", "roomId", roomId);
                JSONObject h = household(roomId, uid);
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject d : where("doorDevices", d -> house != null && h != null && h.getIntValue("status") == 2
                        && d.getString("communityId").equals(house.getString("communityId"))
                        && !where("deviceAuths", x -> x.getString("uid").equals(uid)
                                && x.getString("deviceId").equals(d.getString("deviceId"))).isEmpty())) {
                    JSONObject v = new JSONObject();
                    v.put("id", d.get("deviceId"));
                    v.put("name", d.get("deviceName"));
                    v.put("sn", d.get("deviceSn"));
                    rows.add(v);
                }
                return list("authDevices", rows, f, 1015);
            }
            case "applyForDeviceUrl": {
                JSONObject d = first("doorDevices", "deviceId", f.get("deviceId"));
                if (d == null || !myCommunities(uid).contains(d.getIntValue("communityId"))) {
                    return code(1015);
                }
                if (where("deviceAuths", x -> x.getString("uid").equals(uid) && x.getString("deviceId").equals(f.get("deviceId"))).isEmpty()) {
                    JSONObject x = new JSONObject();
                    x.put("uid", uid);
                    x.put("deviceId", f.get("deviceId"));
                    a("deviceAuths").add(x);
                }
                JSONObject r = result(true);
                // The stream address is built from the device serial and points at the local
                // machine; nothing here serves video there, unlike a real device stream address.
                r.put("url", "rtsp://127.0.0.1/" + d.getString("deviceSn"));
                return r;
            }
            case "searchUser": {
                String key = f.get("mobilePhone");
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject u : where("users", u -> key != null && !key.isEmpty()
                        && (key.equals(u.getString("mobile")) || key.equals(u.getString("idnumber"))))) {
                    JSONObject v = view(u, "name", "mobile");
                    v.put("id", u.getString("id"));
                    rows.add(v);
                }
                return all("users", rows);
            }
            case "addRoomUser": {
                JSONObject nu = user(f.get("newUserId"));
                if (nu == null || first("houses", "roomId", roomId) == null) {
                    return code(1015);
                }
                if (household(roomId, nu.getString("id")) != null) {
                    return code(1010);
                }
                a("households").add(newHousehold(roomId, nu.getIntValue("id"), StubServer.num(f.get("type")), f.get("residenceTime"), 0));
                bump(nu, "inviteIndex");
                return result(true);
            }
            case "getRoomUsers": {
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject h : where("households", h -> h.getString("roomId").equals(roomId) && h.getIntValue("status") == 2)) {
                    JSONObject u = user(h.getString("uid"));
                    JSONObject v = view(h, "residenceTime", "level", "careMember");
                    v.put("uid", h.getString("uid"));
                    v.put("type", h.getString("type"));
                    v.put("name", u.getString("name"));
                    v.put("mobile", u.getString("mobile"));
                    rows.add(v);
                }
                // call order: members with a level (setPhoneOrder) first, by level
                rows.sort((x, y) -> Integer.compare(x.getIntValue("level") == 0 ? Integer.MAX_VALUE : x.getIntValue("level"),
                        y.getIntValue("level") == 0 ? Integer.MAX_VALUE : y.getIntValue("level")));
                return list("households", rows, f, 1015);
            }
            case "addHouseUser": {
                String idn = f.get("idnumber");
                for (JSONObject h : where("households", h -> h.getString("roomId").equals(roomId))) {
                    JSONObject u = user(h.getString("uid"));
                    if (idn != null && !idn.isEmpty() && idn.equals(u.getString("idnumber"))) {
                        return code(1010);
                    }
                }
                JSONObject u = newUser(f.get("userName"), f.get("mobilePhone"), "", StubServer.num(f.get("gender")), idn);
                a("households").add(newHousehold(roomId, u.getIntValue("id"), StubServer.num(f.get("type")), f.get("residenceTime"), 2));
                return result(true);
            }
            case "addVisitor": {
                JSONObject v = view(new JSONObject(new java.util.HashMap<String, Object>(f)), "communityId", "visitorName", "gender",
                        "carNumber", "startTime", "endTime", "qrCode", "vendor");
                v.put("roomId", StubServer.num(roomId));
                v.put("userId", uid);
                v.put("arriveTime", f.get("startTime"));
                a("visitors").add(0, v);
                return result(true);
            }
            case "delHouseUser": {
                JSONObject h = household(roomId, f.get("delUserId"));
                if (h == null) {
                    return result(false);
                }
                a("households").remove(h);
                bump(user(f.get("delUserId")), h.getIntValue("status") == 2 ? "roomIndex" : "inviteIndex");
                return result(true);
            }
            case "setingCareMenber": {
                Set<String> ids = new HashSet<>(Arrays.asList(String.valueOf(f.get("careUserid")).split("-")));
                for (JSONObject h : where("households", h -> h.getString("roomId").equals(roomId) && h.getIntValue("status") == 2)) {
                    h.put("careMember", ids.contains(h.getString("uid")) ? "1" : "0");
                }
                return result(true);
            }
            case "getCareLists":
                return list("careLists", where("careRecords", c -> c.getString("roomId").equals(roomId)), f, 1025);
            case "setMsgInform": {
                JSONObject u = user(uid);
                if (u == null) {
                    return result(false);
                }
                u.put("msgSwitch", StubServer.num(f.get("msgSwitch")));
                return result(true);
            }
            case "getVisitorRecords":
                return list("visitors", where("visitors", v -> v.getString("roomId").equals(roomId)), f, 1015);
            case "editUsers": {
                JSONObject u = user(uid);
                if (u == null) {
                    return result(false);
                }
                String account = f.get("account");
                if (account != null && !account.isEmpty()
                        && !where("users", o -> account.equals(o.getString("account")) && o != u).isEmpty()) {
                    return code(1024);
                }
                for (String k : new String[]{"userName", "idnumber", "account"}) {
                    if (f.get(k) != null && !f.get(k).isEmpty()) {
                        u.put(k.equals("userName") ? "name" : k, f.get(k));
                    }
                }
                if (f.get("gender") != null && !f.get("gender").isEmpty()) {
                    u.put("gender", StubServer.num(f.get("gender")));
                }
                return result(true);
            }
            case "getInvitations": {
                JSONObject u = user(uid);
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject h : where("households", h -> h.getString("uid").equals(uid) && h.getIntValue("status") == 0)) {
                    JSONObject house = first("houses", "roomId", h.getString("roomId"));
                    JSONObject v = view(house, "zoneName", "buildingName", "unitName");
                    v.put("householdId", h.getString("householdId"));
                    v.put("communityName", first("communities", "communityId", house.getString("communityId")).getString("communityName"));
                    v.put("roomNum", house.getString("roomName"));
                    rows.add(v);
                }
                JSONObject r = all("invitations", rows);
                r.put("inviteIndex", u == null ? 0 : u.getIntValue("inviteIndex"));
                return r;
            }
            case "inviteOperation": {
                JSONObject h = first("households", "householdId", f.get("householdId"));
                if (h == null || h.getIntValue("status") != 0) {
                    return code(1015);
                }
                JSONObject u = user(h.getString("uid"));
                if ("2".equals(f.get("status"))) {
                    h.put("status", 2);
                    bump(u, "roomIndex");
                } else {
                    a("households").remove(h);
                }
                bump(u, "inviteIndex");
                return result(true);
            }
            case "getPictures": {
                int type = StubServer.num(f.get("type"));
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject p : where("pictures", p -> p.getIntValue("type") == type
                        && (type == 6 || p.getString("parentid").equals(f.get("parentid"))))) {
                    rows.add(view(p, "index", "format", "onClickURL", "parentid"));
                }
                return all("pictures", rows);
            }
            case "getPlayToken": {
                String t = "pt-" + UUID.randomUUID().toString().replace("-", "");
                a("playTokens").add(t);
                JSONObject r = code(1000);
                r.put("token", t);
                r.put("playToken", t);
                return r;
            }
            case "getRoomDevices": {
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject c : where("cameras", c -> c.getString("roomId").equals(roomId) && c.getString("type").equals(f.get("type")))) {
                    rows.add(view(c, "name", "sn"));
                }
                return list("devices", rows, f, 1015);
            }
            case "getAlarmRecord":
                return list("alarmRecords", where("alarmRecords", r -> r.getString("roomId").equals(roomId)), f, 1015);
            case "getRoomUnlockRecords":
                return list("unlockRecords", where("unlockRecords", r -> r.getString("roomId").equals(roomId)
                        && r.getString("communityId").equals(cid)), f, 1015);
            case "getRoomVisitorPics": {
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject p : where("visitorPics", r -> r.getString("roomId").equals(roomId) && r.getString("communityId").equals(cid))) {
                    JSONObject v = view(p, "deviceName", "roomNum", "reason", "timestamp");
                    v.put("imgUrl", StubServer.IMG + p.getString("imgKey"));
                    rows.add(v);
                }
                return list("visitorPics", rows, f, 1015);
            }
            case "getComNotices":
                return list("notices", where("notices", n -> n.getString("communityId").equals(cid)
                        && n.getString("ntType").equals(f.get("ntType"))), f, 1015);
            case "getTelphones":
                return list("telPhones", where("telphones", n -> n.getString("communityId").equals(cid)), f, 1015);
            case "faceImgSend": {
                if (!StubServer.images.containsKey("4-" + cid + "-" + uid + "-0.jpg")) {
                    return result(false);
                }
                face(cid, uid).put("fcState", 0);
                return result(true);
            }
            case "getUfImgSt": {
                List<JSONObject> rows = new ArrayList<>();
                for (String id : String.valueOf(uid).split("-")) {
                    rows.add(view(face(cid, id), "userId", "fcState"));
                }
                JSONObject r = code(1000);
                r.put("fImgSt", rows);
                return r;
            }
            case "getDevicesByApp": {
                Set<Integer> mine = myCommunities(uid);
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject d : where("doorDevices", d -> mine.contains(d.getIntValue("communityId")))) {
                    JSONObject v = view(d, "deviceName", "deviceSn", "online", "dCode");
                    v.put("deviceId", d.getString("deviceId"));
                    v.put("communityId", d.getString("communityId"));
                    rows.add(v);
                }
                return list("devices", rows, f, 1015);
            }
            case "setPhoneOrder": {
                JSONArray order = JSON.parseArray(f.get("phoneUsers"));
                for (JSONObject h : where("households", h -> h.getString("roomId").equals(roomId) && h.getIntValue("type") != 2)) {
                    h.put("level", 0);
                    for (Object o : order) {
                        if (((JSONObject) o).getString("phoneUserId").equals(h.getString("uid"))) {
                            h.put("level", ((JSONObject) o).getIntValue("level"));
                        }
                    }
                }
                return result(true);
            }
            case "tenantRenewal": {
                JSONObject h = household(roomId, f.get("editUserId"));
                if (h == null) {
                    return result(false);
                }
                h.put("residenceTime", f.get("residenceTime"));
                bump(user(f.get("editUserId")), "roomIndex");
                return result(true);
            }
            case "lockCar": {
                List<JSONObject> l = where("lockedCars", c -> c.getString("communityId").equals(cid)
                        && c.getString("carNumber").equals(f.get("carNumber")));
                if (l.isEmpty()) {
                    JSONObject c = StubServer.ok("communityId", cid);
                    c.put("carNumber", f.get("carNumber"));
                    a("lockedCars").add(c);
                } else {
                    a("lockedCars").remove(l.get(0));
                }
                JSONObject r = result(true);
                r.put("locked", l.isEmpty());
                return r;
            }
            case "getIORecord": {
                String car = f.get("carNumber");
                String from = f.get("startTime") == null ? "" : f.get("startTime");
                String to = f.get("endTime") == null ? "" : f.get("endTime");
                List<JSONObject> rows = where("carRecords", c -> c.getString("communityId").equals(cid)
                        && (car == null || car.isEmpty() || car.equals(c.getString("platenumber")))
                        && c.getString("entrancetime").compareTo(from) >= 0
                        && (to.isEmpty() || c.getString("entrancetime").substring(0, Math.min(to.length(), 19)).compareTo(to) <= 0));
                List<JSONObject> p = StubServer.page(rows, String.valueOf(Math.max(StubServer.num(f.get("pageIndex")) - 1, 0) * 15), "15");
                return all("records", p);
            }
            case "onlineRepair": {
                String ts = f.get("timeStamp") != null ? f.get("timeStamp") : f.get("timestamp");
                StringBuilder imgs = new StringBuilder();
                for (int i = 1; i <= StubServer.num(f.get("imgCount")); i++) {
                    imgs.append(i > 1 ? ";" : "").append(StubServer.IMG).append("8-").append(cid).append('-').append(uid)
                            .append('-').append(ts).append('-').append(i).append(".jpg");
                }
                JSONObject rep = new JSONObject();
                rep.put("userId", StubServer.num(uid));
                rep.put("communityId", StubServer.num(cid));
                rep.put("type", StubServer.num(f.get("type")));
                rep.put("content", f.get("content"));
                rep.put("timestamp", StubServer.time(Long.parseLong(ts) * 1000L, "yyyy-MM-dd HH:mm:ss"));
                rep.put("repairStatus", 0);
                rep.put("imgUrl", imgs.toString());
                a("repairs").add(0, rep);
                return result(true);
            }
            case "getUserRepairs": {
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject r : where("repairs", r -> r.getString("userId").equals(uid) && r.getString("communityId").equals(cid))) {
                    rows.add(view(r, "imgUrl", "type", "timestamp", "content", "repairStatus"));
                }
                return list("repairRecords", rows, f, 1015);
            }
            case "editRoomPwd": {
                JSONObject h = household(roomId, uid);
                if (h == null || h.getIntValue("status") != 2) {
                    return result(false);
                }
                first("houses", "roomId", roomId).put("roomPwd", f.get("password"));
                return result(true);
            }
            case "deleteUserAccount": {
                JSONObject u = user(uid);
                if (u == null || !u.getString("mobile").equals(f.get("mobilePhone"))) {
                    return result(false);
                }
                a("users").remove(u);
                a("households").removeAll(where("households", h -> h.getString("uid").equals(uid)));
                a("faces").removeAll(where("faces", h -> h.getString("userId").equals(uid)));
                return result(true);
            }
            case "delQrImg": {
                JSONObject q = first("qrCodes", "qrImgName", f.get("qrImgName"));
                if (q != null) {
                    a("qrCodes").remove(q);
                }
                return result(q != null);
            }
            default:
                return code(1004);
        }
    }

    static JSONObject newHousehold(String roomId, int uid, int type, String residenceTime, int status) {
        JSONObject h = new JSONObject();
        h.put("householdId", nextId("households", "householdId"));
        h.put("roomId", StubServer.num(roomId));
        h.put("uid", uid);
        h.put("type", type);
        h.put("residenceTime", residenceTime == null ? "2029-12-30" : residenceTime);
        h.put("level", 0);
        h.put("careMember", "0");
        h.put("status", status);
        return h;
    }

    /** The face record of a user in a community; 3 (to be uploaded) until a photo is sent. */
    static JSONObject face(String cid, String uid) {
        List<JSONObject> l = where("faces", o -> o.getString("communityId").equals(cid) && o.getString("userId").equals(uid));
        if (!l.isEmpty()) {
            return l.get(0);
        }
        JSONObject o = new JSONObject();
        o.put("communityId", StubServer.num(cid));
        o.put("userId", StubServer.num(uid));
        o.put("fcState", 3);
        a("faces").add(o);
        return o;
    }

    /** getQrCodeContent: keeps a visitor pass and answers its image name. */
    static JSONObject qrCode(JSONObject body) {
        if (body == null || body.getString("visitorName") == null) {
            return code(1015);
        }
        JSONObject q = view(body, "visitorName", "startTime", "endTime", "visitedPhone");
        String name = "qr-" + StubServer.md5(body.toJSONString() + System.nanoTime()).substring(0, 12) + ".png";
        q.put("qrImgName", name);
        a("qrCodes").add(q);
        JSONObject r = code(1000);
        r.put("qrImgName", name);
        r.put("shortUrl", StubServer.BASE + "/qr/" + name);
        return r;
    }

    static JSONObject qrGet(String name) {
        JSONObject q = first("qrCodes", "qrImgName", name);
        if (q == null) {
            throw new StubServer.Fail(404, code(1015));
        }
        return q;
    }

    // ---- door-station SDK accounts ----

    // Session numbers are not reused after a reset, so a session from before one stays unknown.
    private static int dongSessions;

    static Object dong(String call, Map<String, String> f) {
        switch (call) {
            case "queryUser": {
                JSONObject u = userByMobile(f.get("phone"));
                JSONObject r = StubServer.ok("exists", u != null);
                r.put("userId", u == null ? 0 : u.getIntValue("id"));
                return r;
            }
            case "smsAuth":
                // The code is only printed on this server's console; no text message goes to the
                // phone, as a real SMS check would send.
                System.out.println("SMS to " + f.get("phone") + ": " + f.get("code"));
                return StubServer.ok("ok", true);
            case "setSecret": {
                String phone = f.get("phone");
                if (phone == null || phone.isEmpty() || f.get("password") == null || f.get("password").isEmpty()) {
                    return StubServer.ok("ok", false);
                }
                JSONObject u = userByMobile(phone);
                if (u == null) {
                    u = newUser("", phone, "", 0, "");
                }
                u.put("password", f.get("password"));
                return StubServer.ok("ok", true);
            }
            case "login": {
                JSONObject u = userByMobile(f.get("user"));
                if (u == null || u.getString("password").isEmpty() || !u.getString("password").equals(f.get("password"))) {
                    JSONObject r = StubServer.ok("ok", false);
                    r.put("error", u == null ? 1 : 2);
                    return r;
                }
                // Each login is a new session; a later login of the same user supersedes it.
                JSONObject s = StubServer.ok("session", ++dongSessions);
                s.put("userId", u.getIntValue("id"));
                s.put("loginTime", StubServer.now());
                a("dongSessions").add(s);
                JSONObject r = StubServer.ok("ok", true);
                r.put("userId", u.getIntValue("id"));
                r.put("userName", u.getString("mobile"));
                r.put("session", s.getIntValue("session"));
                r.put("loginTime", s.getString("loginTime"));
                return r;
            }
            case "session": {
                JSONObject s = first("dongSessions", "session", f.get("session"));
                if (s == null) {
                    return StubServer.ok("ok", false);
                }
                List<JSONObject> mine = where("dongSessions", o -> o.getIntValue("userId") == s.getIntValue("userId"));
                JSONObject newest = mine.get(mine.size() - 1);
                JSONObject r = StubServer.ok("ok", true);
                r.put("newest", newest == s);
                r.put("loginTime", newest.getString("loginTime"));
                return r;
            }
            case "devices": {
                JSONArray out = new JSONArray();
                for (JSONObject d : userDoors(f.get("userId"))) {
                    JSONObject v = view(d, "deviceId", "deviceName", "type");
                    v.put("online", d.getIntValue("online") == 1);
                    v.put("serialNumber", d.getString("deviceSn"));
                    out.add(v);
                }
                return out;
            }
            case "unlock": {
                JSONObject u = user(f.get("userId"));
                for (JSONObject d : userDoors(f.get("userId"))) {
                    if (d.getString("deviceId").equals(f.get("deviceId")) && d.getIntValue("online") == 1) {
                        // Only a record is written here; no door is actually opened, unlike a real
                        // door station.
                        unlockRecord(u, d);
                        return StubServer.ok("ok", true);
                    }
                }
                return StubServer.ok("ok", false);
            }
            default:
                throw new StubServer.Fail(404, StubServer.ok("error", "no such call " + call));
        }
    }

    static List<JSONObject> userDoors(String uid) {
        Set<Integer> mine = myCommunities(String.valueOf(uid));
        return where("doorDevices", d -> mine.contains(d.getIntValue("communityId")));
    }

    /** Records an app unlock (reason 1) for the user's first house in the door's community. */
    static void unlockRecord(JSONObject u, JSONObject door) {
        for (JSONObject h : myHouses(u.getString("id"))) {
            JSONObject house = first("houses", "roomId", h.getString("roomId"));
            if (house.getString("communityId").equals(door.getString("communityId"))) {
                JSONObject r = view(house, "communityId", "roomId");
                r.put("roomNum", house.getString("buildingName").replaceAll("\\D", "") + "-"
                        + house.getString("unitName").replaceAll("\\D", "") + "-" + house.getString("roomName"));
                r.put("reason", 1);
                r.put("timestamp", StubServer.now());
                r.put("deviceName", door.getString("deviceName"));
                r.put("userName", u.getString("name"));
                r.put("mobilePhone", u.getString("mobile"));
                r.put("comnumber", "");
                a("unlockRecords").add(0, r);
                return;
            }
        }
    }

    // ---- intercom "cmp" server ----

    static JSONObject cmp(String path, Map<String, String> f) {
        if (path.equals("/auth/base/login")) {
            JSONObject u = userByMobile(f.get("phone"));
            String pwd = String.valueOf(f.get("password"));
            if (u == null || u.getString("password").isEmpty()
                    || !(pwd.equals(u.getString("password")) || pwd.equals(StubServer.md5(u.getString("password"))))) {
                return StubServer.ok("isSuccess", 0);
            }
            if (u.getString("cmpUuid") == null) {
                u.put("cmpUuid", UUID.randomUUID().toString().replace("-", ""));
                u.put("sipSwitch", 1);
            }
            JSONObject r = StubServer.ok("isSuccess", 1);
            r.put("appUserId", u.getIntValue("id"));
            r.put("uuid", u.getString("cmpUuid"));
            r.put("sipSwitch", u.getIntValue("sipSwitch"));
            r.put("sipAccount", "8" + u.getString("mobile"));
            r.put("sipPassword", u.getString("cmpUuid").substring(0, 8));
            return r;
        }
        if (path.equals("/auth/api/user/changeSwitch")) {
            String id = String.valueOf(f.get("appUserId"));
            String state = f.get("sipSwitch");
            if (!"0".equals(state) && !"1".equals(state)) {
                return StubServer.ok("isSuccess", 0);
            }
            JSONObject u = user(id);
            if (u != null && u.getString("cmpUuid") != null && !u.getString("cmpUuid").equals(f.get("uuid"))) {
                return StubServer.ok("isSuccess", 0);
            }
            JSONObject sw = first("callSwitches", "appUserId", id);
            if (sw == null) {
                sw = StubServer.ok("appUserId", id);
                a("callSwitches").add(sw);
            }
            sw.put("sipSwitch", StubServer.num(state));
            if (u != null) {
                u.put("sipSwitch", StubServer.num(state));
            }
            JSONObject r = StubServer.ok("isSuccess", 1);
            r.put("sipSwitch", StubServer.num(state));
            return r;
        }
        throw new StubServer.Fail(404, StubServer.ok("isSuccess", 0));
    }
}
