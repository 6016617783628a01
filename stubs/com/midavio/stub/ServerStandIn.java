// Small working replacement of the app's server: the HTTP API that Api, ApiStore and the WeChat
// login use, on 127.0.0.1, answering from in-memory state. Not the real server; for tests and the
// start command.
package com.midavio.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * start() runs one server per class loader and, on every call, points the app at it by setting
 * the system properties "midavio.server" and "midavio.store" to its base URL; ConstantsMaster and
 * ApiStore read them when they load, so start it before the app's first request. A loopback address
 * already in "midavio.server" chooses the port when that port is free.
 * <p>
 * Paged lists take pageNo (0 first) and pageSize and answer totalCnt, pageSize and pageNo = the
 * number of pages served through this one, so "totalCnt >= pageNo * pageSize" asks for more while
 * items remain. Money: COINS_PER_YUAN coins make one yuan.
 */
public class ServerStandIn {
    public static final int COINS_PER_YUAN = 10000;
    public static final int WELCOME_COINS = 3000;
    public static final int UPDATE_NONE = 0, UPDATE_AVAILABLE = 1, UPDATE_FORCED = 2;
    /** Per cent of a game reward given to the inviters one, two and three levels up. */
    private static final int[] DIVIDEND_PERCENT = {0, 20, 10, 5};
    private static final int ADVANCE_FRIENDS = 3;
    private static final long DAY = 24L * 3600 * 1000;

    private static ServerStandIn instance;

    private final HttpServer http;
    private final ExecutorService executor;
    private final String base;
    private final Gson gson = new Gson();
    private final Random random = new Random();

    private final List<Player> players = new ArrayList<>();
    private final List<GameInfo> games = new ArrayList<>();
    private final Map<String, String> phoneCodes = new HashMap<>();
    private final List<String> suggestions = new ArrayList<>();
    private final Map<String, String> storeTickets = new HashMap<>();
    private final double[] cashoutAmounts = {0.3, 1, 5, 20};
    private int seq;
    private int updateMode;
    private String notice;
    private int updateVersion;

    public static class Player {
        public final String gamerId;
        public final String nickName;
        public final String headImgUrl;
        public final Player inviter;
        public String token;
        public String mobile;
        public int balance;
        public String deviceInfo;
        final int id;
        String wxCode;
        boolean systemRewarded;
        final List<Rec> coins = new ArrayList<>();
        final List<Rec> cashouts = new ArrayList<>();
        final Map<String, Integer> plays = new HashMap<>();

        Player(int id, String gamerId, String nickName, String headImgUrl, Player inviter) {
            this.id = id;
            this.gamerId = gamerId;
            this.nickName = nickName;
            this.headImgUrl = headImgUrl;
            this.inviter = inviter;
        }
    }

    /** A coin earning (from and level set for a dividend) or a cash-out (yuan in money). */
    static class Rec {
        final String desc;
        final int amount;
        final double money;
        final long time = System.currentTimeMillis();
        final Player from;
        final int level;

        Rec(String desc, int amount, double money, Player from, int level) {
            this.desc = desc;
            this.amount = amount;
            this.money = money;
            this.from = from;
            this.level = level;
        }
    }

    public static class GameInfo {
        public final String gameId, typeName, name, orientation, adType, adId;

        GameInfo(String gameId, String typeName, String name, String orientation, String adType, String adId) {
            this.gameId = gameId;
            this.typeName = typeName;
            this.name = name;
            this.orientation = orientation;
            this.adType = adType;
            this.adId = adId;
        }
    }

    /** Per-request data: the query, the JSON body and the player its bearer token names. */
    private static class Req {
        final Map<String, String> query;
        final JsonObject body;
        final Player player;

        Req(Map<String, String> query, JsonObject body, Player player) {
            this.query = query;
            this.body = body;
            this.player = player;
        }

        String q(String key) {
            return query.get(key);
        }

        String b(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }
    }

    public static synchronized ServerStandIn start() {
        if (instance == null) {
            try {
                instance = new ServerStandIn();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        // Another class loader (a test sandbox) may have pointed the properties at its own server.
        System.setProperty("midavio.server", instance.base);
        System.setProperty("midavio.store", instance.base);
        return instance;
    }

    private ServerStandIn() throws IOException {
        String wanted = System.getProperty("midavio.server", "");
        int port = wanted.matches("http://127\\.0\\.0\\.1:\\d+") ? Integer.parseInt(wanted.substring(17)) : 0;
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (BindException e) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        }
        http = server;
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "server-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        seedGames();
    }

    public static synchronized void stop() {
        if (instance != null) {
            instance.http.stop(0);
            instance.executor.shutdownNow();
            instance = null;
        }
    }

    public String baseUrl() {
        return base;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Forgets every player, code, suggestion and ticket; update off; the default games again. */
    public synchronized void reset() {
        players.clear();
        phoneCodes.clear();
        suggestions.clear();
        storeTickets.clear();
        updateMode = UPDATE_NONE;
        notice = null;
        seedGames();
    }

    private void seedGames() {
        games.clear();
        addGame("休闲", "消消乐", "Vertical", "googleAd", "ca-app-pub-3940256099942544/5224354917");
        addGame("休闲", "跳一跳", "Vertical", "ttAd", "945123456");
        addGame("益智", "数独", "Horizontal", "googleAd", "ca-app-pub-3940256099942544/5224354917");
    }

    // ---- state, also used by tests ----

    public synchronized GameInfo addGame(String typeName, String name, String orientation, String adType, String adId) {
        GameInfo g = new GameInfo("g" + (games.size() + 1), typeName, name, orientation, adType, adId);
        games.add(g);
        return g;
    }

    /** A new player, logged in: its token is in player.token. */
    public synchronized Player newPlayer(String nickName) {
        return newPlayer(nickName, null);
    }

    public synchronized Player newPlayer(String nickName, Player inviter) {
        int id = ++seq;
        String gamerId = String.valueOf(100000 + id);
        Player p = new Player(id, gamerId, nickName, base + "/files/avatar/" + gamerId + ".png", inviter);
        p.token = UUID.randomUUID().toString().replace("-", "");
        players.add(p);
        return p;
    }

    public synchronized Player player(String gamerId) {
        return players.stream().filter(p -> p.gamerId.equals(gamerId)).findFirst().orElse(null);
    }

    public synchronized int coins(Player p) {
        return p.balance;
    }

    /** How often the player's app reported starting the game; null before the first. */
    public synchronized Integer plays(Player p, String gameId) {
        return p.plays.get(gameId);
    }

    /** Credits coins as a plain earning (no dividends), e.g. to give a test player a balance. */
    public synchronized void addCoins(Player p, int amount, String desc) {
        p.balance += amount;
        p.coins.add(new Rec(desc, amount, 0, null, 0));
    }

    /** A game's reward: the player's coins, and dividends to up to three inviters above. */
    public synchronized void gameReward(Player p, int reward) {
        addCoins(p, reward, "游戏奖励");
        Player up = p.inviter;
        for (int level = 1; level <= 3 && up != null; level++, up = up.inviter) {
            int dividend = reward * DIVIDEND_PERCENT[level] / 100;
            if (dividend > 0) {
                up.balance += dividend;
                up.coins.add(new Rec("好友分红", dividend, 0, p, level));
            }
        }
    }

    /** Returns null when done, else the refusal's message. */
    public synchronized String cashOut(Player p, double yuan) {
        if (p.mobile == null) {
            return "请先绑定手机号";
        }
        int cost = (int) Math.round(yuan * COINS_PER_YUAN);
        if (yuan <= 0 || cost > p.balance) {
            return "金币余额不足";
        }
        p.balance -= cost;
        p.cashouts.add(new Rec("微信", cost, yuan, null, 0));
        return null;
    }

    /** The last code sent to this phone, or null. */
    public synchronized String lastCode(String mobile) {
        return phoneCodes.get(mobile);
    }

    /** mode UPDATE_NONE / UPDATE_AVAILABLE / UPDATE_FORCED; a non-null notice is shown on home. */
    public synchronized void setUpdate(int mode, String noticeContent) {
        updateMode = mode;
        notice = noticeContent;
        updateVersion++;
    }

    public synchronized List<String> suggestions() {
        return new ArrayList<>(suggestions);
    }

    /** The last store ticket given for this player's game id, or null. */
    public synchronized String storeTicket(String gamerId) {
        return storeTickets.get(gamerId);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] in = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                byte[] file = file(path);
                String range = ex.getRequestHeaders().getFirst("Range");
                if (file != null && range != null && range.matches("bytes=\\d+-\\d*")) {
                    // as a file server: the part asked for, and the whole length in Content-Range
                    String[] ends = range.substring(6).split("-", -1);
                    int from = Integer.parseInt(ends[0]);
                    int to = ends[1].isEmpty() ? file.length - 1 : Math.min(file.length - 1, Integer.parseInt(ends[1]));
                    ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + file.length);
                    send(ex, 206, "application/octet-stream", Arrays.copyOfRange(file, from, to + 1));
                    return;
                }
                send(ex, file == null ? 404 : 200, path.endsWith(".png") ? "image/png" : "application/octet-stream",
                        file == null ? new byte[0] : file);
                return;
            }
            JsonObject body = in.length == 0 ? new JsonObject() : gson.fromJson(new String(in, StandardCharsets.UTF_8), JsonObject.class);
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            Object answer;
            synchronized (this) {
                Player p = null;
                for (Player each : players) {
                    if (auth != null && each.token != null && auth.equals("Bearer " + each.token)) {
                        p = each;
                    }
                }
                answer = route(path, new Req(query(ex.getRequestURI().getRawQuery()), body, p));
            }
            if (answer == null) {
                send(ex, 404, "application/json", json(404, "没有这个接口", null));
            } else if (answer == UNAUTHORIZED) {
                send(ex, 401, "application/json", json(401, "请先登录", null));
            } else {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "application/json", json(500, String.valueOf(e), null));
        }
    }

    private static final Object UNAUTHORIZED = new Object();

    /** null: no such path; UNAUTHORIZED: a path that needs a player and none was named. */
    private Object route(String path, Req r) {
        switch (path) {
            case "/api/app/version":
                return appVersion();
            case "/api/identity/wx/login":
                return wxLogin(r.b("code"));
            case "/api/1_0/janus/core/login":
                Player owner = player(r.b("openUserId"));
                if (owner == null) {
                    return fail("用户不存在");
                }
                storeTickets.put(owner.gamerId, "st-" + UUID.randomUUID());
                return ok(map("appTicket", storeTickets.get(owner.gamerId)));
            case "/fuwu/b/oauth2/token":
                return r.q("code") == null ? fail("缺少code") : ok(map("appTicket", "st-" + UUID.randomUUID()));
        }
        Player p = r.player;
        if (p == null) {
            return path.startsWith("/api/") ? UNAUTHORIZED : null;
        }
        switch (path) {
            case "/api/game/list":
                return ok(gameList());
            case "/api/coin":
                return ok(coin(p));
            case "/api/gamer/info":
                return ok(map("gamerId", p.gamerId, "nickname", p.nickName, "headImgUrl", p.headImgUrl));
            case "/api/dividend/overview":
                return ok(dividendOverview(p, "1".equals(r.q("type"))));
            case "/api/task/high":
                long indirect = players.stream().filter(q -> level(p, q) >= 2).count();
                return ok(map("progressHigh", Math.min(100, indirect * 10)));
            case "/api/game/start":
                p.plays.merge(r.b("gameId"), 1, Integer::sum);
                return ok(null);
            case "/api/invite/person":
                boolean rewarded = p.systemRewarded;
                if (!rewarded) {
                    p.systemRewarded = true;
                    addCoins(p, WELCOME_COINS, "新人红包");
                }
                return ok(map("systemReward", rewarded));
            case "/api/invite/list":
                return ok(inviteList(p, r));
            case "/api/gamer/device":
                p.deviceInfo = r.body.toString();
                return ok(null);
            case "/api/cashout/setting":
                List<Object> amounts = new ArrayList<>();
                for (double a : cashoutAmounts) {
                    amounts.add(map("amount", a, "unit", "元"));
                }
                return ok(map("withdrawAmountList", amounts));
            case "/api/gamer/phone":
                return ok(map("mobile", p.mobile));
            case "/api/cashout":
                String refusal = cashOut(p, Double.parseDouble(r.b("amount")));
                return refusal == null ? ok(map("balance", p.balance)) : fail(refusal);
            case "/api/sms/code":
                phoneCodes.put(r.b("mobile"), String.format("%06d", random.nextInt(1000000)));
                return ok(null);
            case "/api/gamer/phone/bind":
                String code = phoneCodes.get(r.b("mobile"));
                if (code == null || !code.equals(r.b("code"))) {
                    return fail("验证码错误");
                }
                phoneCodes.remove(r.b("mobile"));
                p.mobile = r.b("mobile");
                return ok(map("mobile", p.mobile));
            case "/api/gamer/logout":
                p.token = null;
                return ok(null);
            case "/api/invite/share-image":
                return ok(base + "/files/share/" + p.gamerId + ".png");
            case "/api/suggest":
                suggestions.add(r.b("content"));
                return ok(null);
            case "/api/gamer/user":
                return userInfo(player(r.q("gamerId")));
            case "/api/coin/records":
                long weekAgo = startOfToday() - 6 * DAY;
                return ok(page(newestFirst(p.coins).stream().filter(c -> c.time >= weekAgo)
                        .map(c -> map("sourceDesc", c.desc, "createdOn", date(c.time), "amount", c.amount))
                        .collect(Collectors.toList()), r));
            case "/api/cashout/records":
                return ok(page(newestFirst(p.cashouts).stream()
                        .map(c -> map("channel", c.desc, "nickname", p.nickName, "status", "审核中",
                                "createdOn", date(c.time), "amount", new DecimalFormat("0.##").format(c.money)))
                        .collect(Collectors.toList()), r));
            case "/api/dividend/ranking":
                return ok(page(ranking(p), r));
            case "/api/game/result":
                String expected = sha256(md5(p.gamerId) + ":" + r.b("nonce"));
                if (!expected.equalsIgnoreCase(r.b("sign"))) {
                    return fail("签名错误");
                }
                gameReward(p, Integer.parseInt(r.b("reward")));
                return ok(map("balance", p.balance));
        }
        return null;
    }

    private Object appVersion() {
        boolean available = updateMode != UPDATE_NONE;
        return ok(map("available", available, "forceUpdate", updateMode == UPDATE_FORCED,
                "url", available ? base + "/files/app/midavio-" + updateVersion + ".apk" : null,
                "showNotice", notice != null, "noticeContent", notice));
    }

    private Object wxLogin(String code) {
        if (code == null || code.isEmpty()) {
            return fail("缺少code");
        }
        Player p = players.stream().filter(each -> code.equals(each.wxCode)).findFirst().orElse(null);
        if (p == null) {
            p = newPlayer("微信用户" + (seq + 1));
            p.wxCode = code;
        }
        p.token = UUID.randomUUID().toString().replace("-", "");
        return ok(map("token", p.token, "nickName", p.nickName, "headImgUrl", p.headImgUrl, "gamerId", p.gamerId));
    }

    private List<Object> gameList() {
        Map<String, List<Object>> groups = new LinkedHashMap<>();
        for (GameInfo g : games) {
            groups.computeIfAbsent(g.typeName, k -> new ArrayList<>()).add(gameJson(g));
        }
        List<Object> list = new ArrayList<>();
        groups.forEach((typeName, group) -> list.add(map("typeName", typeName, "list", group)));
        return list;
    }

    private Map<String, Object> gameJson(GameInfo g) {
        String files = base + "/files/games/" + g.gameId;
        return map("gameId", g.gameId, "name", g.name, "gameType", g.typeName, "orientation", g.orientation,
                "downloadUrl", files + ".zip", "coverImage", files + ".png", "gameIcon", files + ".png",
                "gamerNum", players.stream().mapToInt(p -> p.plays.getOrDefault(g.gameId, 0)).sum(),
                "playingNum", players.stream().filter(p -> p.plays.containsKey(g.gameId)).count(),
                "gradientStartColor", "#FFD54F", "gradientEndColor", "#FF8F00", "adType", g.adType, "adId", g.adId);
    }

    private Map<String, Object> coin(Player p) {
        long today = startOfToday();
        int bonus = p.coins.stream().filter(c -> c.from != null).mapToInt(c -> c.amount).sum();
        int fir = p.coins.stream().filter(c -> c.level == 1 && c.time >= today).mapToInt(c -> c.amount).sum();
        long friends = players.stream().filter(q -> q.inviter == p).count();
        long progress = Math.min(100, friends * 100 / ADVANCE_FRIENDS);
        return map("balance", p.balance, "money", yuan(p.balance),
                "todayCoin", p.coins.stream().filter(c -> c.time >= today).mapToInt(c -> c.amount).sum(),
                "totalWithdrawRMB", p.cashouts.stream().mapToDouble(c -> c.money).sum(),
                "totalBonusCoin", bonus, "fir", fir, "progress", progress,
                "advancedExplain", progress >= 100 ? "进阶分红已解锁" : "再邀请" + (ADVANCE_FRIENDS - friends) + "位好友解锁进阶分红",
                "strAdTitleNew", "今日一级好友分红" + fir + "金币", "strEXPNew", "已邀请" + friends + "位好友",
                "highExplain1", "累计分红" + bonus + "金币");
    }

    /** 1, 2 or 3 when q was invited by p that many levels down, else 0. */
    private static int level(Player p, Player q) {
        Player up = q.inviter;
        for (int level = 1; level <= 3 && up != null; level++, up = up.inviter) {
            if (up == p) {
                return level;
            }
        }
        return 0;
    }

    private Map<String, Object> dividendOverview(Player p, boolean todayOnly) {
        long since = todayOnly ? startOfToday() : 0;
        Map<String, Object> data = new HashMap<>();
        String[] names = {"all", "frist", "second", "third"};
        int allCount = 0, allTotal = 0;
        for (int level = 1; level <= 3; level++) {
            final int l = level;
            int count = (int) players.stream().filter(q -> level(p, q) == l).count();
            int total = p.coins.stream().filter(c -> c.level == l && c.time >= since).mapToInt(c -> c.amount).sum();
            data.put(names[level], map("level", level, "inviteGamerAmount", count, "totalDividend", total));
            allCount += count;
            allTotal += total;
        }
        data.put("all", map("level", 0, "inviteGamerAmount", allCount, "totalDividend", allTotal));
        return data;
    }

    private List<Map<String, Object>> inviteList(Player p, Req r) {
        int lastId = r.q("lastId") == null || r.q("lastId").isEmpty() ? 0 : Integer.parseInt(r.q("lastId"));
        int size = r.q("pageSize") == null ? 10 : Integer.parseInt(r.q("pageSize"));
        long wakeBefore = System.currentTimeMillis() - 3 * DAY;
        double firstCashout = cashoutAmounts[0] * COINS_PER_YUAN;
        return players.stream().filter(q -> q.inviter == p && q.id > lastId).limit(size).map(q -> {
            int earned = q.coins.stream().filter(c -> c.from == null).mapToInt(c -> c.amount).sum();
            long lastPlay = q.coins.stream().filter(c -> c.from == null).mapToLong(c -> c.time).max().orElse(0);
            return map("id", q.id, "nickName", q.nickName, "headImgUrl", q.headImgUrl, "wake", lastPlay < wakeBefore,
                    "rate", Math.min(1, earned / firstCashout),
                    "amount", p.coins.stream().filter(c -> c.from == q).mapToInt(c -> c.amount).sum());
        }).collect(Collectors.toList());
    }

    private List<Map<String, Object>> ranking(Player p) {
        long today = startOfToday();
        return players.stream().filter(q -> level(p, q) > 0).map(q -> map("relateGamerId", q.gamerId,
                "nickname", q.nickName, "headImgUrl", q.headImgUrl, "level", level(p, q),
                "todayAmount", p.coins.stream().filter(c -> c.from == q && c.time >= today).mapToInt(c -> c.amount).sum(),
                "totalAmount", p.coins.stream().filter(c -> c.from == q).mapToInt(c -> c.amount).sum()))
                .sorted(Comparator.comparing((Map<String, Object> m) -> -(Integer) m.get("totalAmount")))
                .collect(Collectors.toList());
    }

    private Object userInfo(Player u) {
        if (u == null) {
            return fail("用户不存在");
        }
        List<Map<String, Object>> often = games.stream().filter(g -> u.plays.containsKey(g.gameId))
                .sorted(Comparator.comparing(g -> -u.plays.get(g.gameId)))
                .map(g -> map("gameId", g.gameId, "name", g.name, "gameIcon", base + "/files/games/" + g.gameId + ".png"))
                .collect(Collectors.toList());
        return ok(map("nickname", u.nickName, "headImgUrl", u.headImgUrl, "friendOftenPlayGameList", often));
    }

    private static Map<String, Object> page(List<?> all, Req r) {
        int no = r.q("pageNo") == null ? 0 : Integer.parseInt(r.q("pageNo"));
        int size = r.q("pageSize") == null ? 10 : Integer.parseInt(r.q("pageSize"));
        int from = Math.min(all.size(), no * size);
        return map("totalCnt", all.size(), "pageNo", no + 1, "pageSize", size,
                "detailList", all.subList(from, Math.min(all.size(), from + size)));
    }

    /** The files the answers point at: avatars, share images, game covers and zips, update APKs. */
    private byte[] file(String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        String id = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
        if (path.startsWith("/files/avatar/") || path.startsWith("/files/share/")) {
            synchronized (this) {
                if (player(id) == null) {
                    return null;
                }
            }
            boolean share = path.startsWith("/files/share/");
            return png(share ? 200 : 64, share ? 400 : 64, id.hashCode() & 0xFFFFFF);
        }
        if (path.startsWith("/files/games/")) {
            GameInfo g;
            synchronized (this) {
                g = games.stream().filter(each -> each.gameId.equals(id)).findFirst().orElse(null);
            }
            if (g == null) {
                return null;
            }
            if (name.endsWith(".png")) {
                return png(120, 120, g.name.hashCode() & 0xFFFFFF);
            }
            String project = gson.toJson(map("gameId", g.gameId, "name", g.name, "orientation", g.orientation));
            return zip(g.gameId + "/project.json", project, g.gameId + "/main.js",
                    "// " + g.name + "\nwindow.boot && window.boot(" + project + ");\n");
        }
        if (path.matches("/files/app/midavio-\\d+\\.apk")) {
            return zip("AndroidManifest.xml", "<manifest package=\"com.midavio\" versionCode=\"" + id.substring(8) + "\"/>",
                    "classes.dex", "dex\n035");
        }
        return null;
    }

    // ---- helpers ----

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    private static Map<String, Object> ok(Object data) {
        return map("code", 0, "msg", "成功", "data", data);
    }

    private static Map<String, Object> fail(String msg) {
        return map("code", 1, "msg", msg);
    }

    private byte[] json(int code, String msg, Object data) {
        return gson.toJson(map("code", code, "msg", msg, "data", data)).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
            ex.sendResponseHeaders(status, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return q;
    }

    private static List<Rec> newestFirst(List<Rec> records) {
        List<Rec> copy = new ArrayList<>(records);
        Collections.reverse(copy);
        return copy;
    }

    private static long startOfToday() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis()); // the records' clock, also under a test's clock
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static String date(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    private static double yuan(int coins) {
        return Math.round(coins * 100.0 / COINS_PER_YUAN) / 100.0;
    }

    private static String hex(String algorithm, String text) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%0" + digest.length * 2 + "x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5(String text) {
        return hex("MD5", text);
    }

    static String sha256(String text) {
        return hex("SHA-256", text);
    }

    private static byte[] zip(String... namesAndTexts) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (int i = 0; i < namesAndTexts.length; i += 2) {
                zip.putNextEntry(new ZipEntry(namesAndTexts[i]));
                zip.write(namesAndTexts[i + 1].getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    /** A w x h RGB PNG: the top half in rgb, the bottom half darker. */
    private static byte[] png(int w, int h, int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            int shade = y < h / 2 ? 1 : 2;
            for (int x = 0; x < w; x++) {
                raw.write((rgb >> 16 & 0xFF) / shade);
                raw.write((rgb >> 8 & 0xFF) / shade);
                raw.write((rgb & 0xFF) / shade);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) {
            idat.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(ihdr);
        d.writeInt(w);
        d.writeInt(h);
        d.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] typeAndData = new byte[4 + data.length];
        System.arraycopy(type.getBytes(StandardCharsets.US_ASCII), 0, typeAndData, 0, 4);
        System.arraycopy(data, 0, typeAndData, 4, data.length);
        d.write(typeAndData);
        CRC32 crc = new CRC32();
        crc.update(typeAndData);
        d.writeInt((int) crc.getValue());
    }
}
