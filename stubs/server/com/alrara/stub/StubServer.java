/*
 * Stand-in for the app's backend (a game's server) and for the pay SDK's servers, used by the tests and by the
 * README's start command. It answers every endpoint of the app's Retrofit interfaces (LoginService, MatchService,
 * UserService, RechargeService) and of the SDK's BaseRequest subclasses, matched on the end of the path, so requests
 * whose host the `mydream11.server` setting rewrote arrive with their original paths.
 *
 * Data: the JSON files in stubs/server/seed (property `mydream11.seed` names another folder). teams.json holds teams
 * and players (role 0 WK, 1 BAT, 2 AR, 3 BOWL as TeamMemberBean names them); matches.json start offsets in seconds
 * from server start, status, scores, a suggested "op" team and per player [points, selected_by, cselect_rate,
 * vcselect_rate, events]; contests.json contests, prize breakups, seeded teams and leaderboard joins with points and
 * ranks; app.json config, versions, banners, states, heads, levels, users (a verified PAN under "pan"), notifications. No scoring engine: points
 * and ranks are the seed's, teams made here score 0. What the app sends (logins, teams, joins, private contests and
 * codes, profile, orders, PAN, invites) is kept in memory and read back by later calls.
 *
 * App results are {code, msg, data} (code 0 = success), the SDK's {status, data} (status 1 = success). Codes: 1000 bad
 * request, 10001 not logged in, 10003 wrong SMS code, 10007 phone bound elsewhere, 10010 unknown id or code, 10011 team
 * limit, 10030 low balance, 10020 contest full, 10021 joined, 11 match started, 10046 low winnings, 10047 no PAN, 2 invite
 * reward taken; 999 to every app call while updating(true) (the server being updated).
 */
package com.alrara.stub;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.*;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class StubServer {
    private static final String BAD_TEAM = "A team needs 11 players of this match, a captain and a vice-captain";
    private static final String[] TEAM_IDS = {"team_ids", "myteam_ids", "teams", "team_id"};
    private static final Map<String, String> SMS = Collections.synchronizedMap(new HashMap<>());
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGPQqzUCAAG6AN7Eir+IAAAAAElFTkSuQmCC");

    /** The last code sendSms made for this phone (what the user would read off the SMS), or null. */
    public static String smsCode(String phone) {
        return SMS.get(phone);
    }

    private interface Fn<T> {
        Object go(T t) throws Exception;
    }

    private final HttpServer http;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom rnd = new SecureRandom();
    private final long t0 = now();
    private final Map<String, Fn<Req>> routes = new HashMap<>();
    private final JsonObject app, teamSeed;
    private final JsonArray types;
    private final Map<Integer, JsonObject> matches = new LinkedHashMap<>(), contests = new LinkedHashMap<>(), teams = new LinkedHashMap<>();
    private final Map<String, JsonObject> players = new HashMap<>(), codes = new HashMap<>(), orders = new HashMap<>();
    private final Map<Long, JsonObject> users = new LinkedHashMap<>(), pans = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<JsonObject> joins = new ArrayList<>(), records = new ArrayList<>(), notes = new ArrayList<>(), logs = new ArrayList<>();
    private final List<String> received = Collections.synchronizedList(new ArrayList<>());
    private volatile boolean updating;
    private int nextId = 5000;
    private long nextUser = 20001;

    /** Each request answered, as "path {params}": for tests that check what the code sent. */
    public List<String> received() {
        return received;
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port, Paths.get(System.getProperty("mydream11.seed", "stubs/server/seed")));
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Server stand-in on " + s.url() + " (run the app with -Dmydream11.server=" + s.url() + ")");
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** While on, every app endpoint answers 999, as the server does while it is being updated. */
    public void updating(boolean on) {
        updating = on;
    }

    public void stop() {
        http.stop(0);
    }

    private StubServer(int port, Path seed) throws IOException {
        app = read(seed.resolve("app.json")).getAsJsonObject();
        teamSeed = read(seed.resolve("teams.json")).getAsJsonObject();
        JsonObject cs = read(seed.resolve("contests.json")).getAsJsonObject();
        types = cs.getAsJsonArray("types");
        for (String t : teamSeed.keySet())
            for (JsonElement p : teamSeed.getAsJsonObject(t).getAsJsonArray("players")) {
                p.getAsJsonObject().addProperty("team_key", t);
                players.put(str(p, "key"), p.getAsJsonObject());
            }
        for (JsonElement m : read(seed.resolve("matches.json")).getAsJsonArray()) {
            m.getAsJsonObject().addProperty("start_time", t0 + lng(m, "start_in"));
            matches.put(num(m, "match_id"), m.getAsJsonObject());
        }
        cs.getAsJsonArray("contests").forEach(c -> contests.put(num(c, "contest_id"), c.getAsJsonObject()));
        cs.getAsJsonArray("teams").forEach(t -> teams.put(num(t, "myteam_id"), t.getAsJsonObject()));
        cs.getAsJsonArray("joins").forEach(j -> joins.add(j.getAsJsonObject()));
        for (JsonElement u : app.getAsJsonArray("users")) {
            newUser(str(u, "phone"), null, str(u, "user_name"), lng(u, "user_id")).add("my_balance", u.getAsJsonObject().get("my_balance").deepCopy());
            if (u.getAsJsonObject().has("pan")) pans.put(lng(u, "user_id"), u.getAsJsonObject().getAsJsonObject("pan"));
        }
        for (JsonElement n : app.getAsJsonArray("notifications")) note(lng(n, "user_id"), num(n, "type"), str(n, "content"), t0 + lng(n, "time_in"));
        for (JsonElement v : app.getAsJsonArray("versions")) // the update APKs to download: stand-in bytes
            files.put(str(v, "version_url").replaceFirst("^.*/files/", ""), ("stand-in APK v" + str(v, "version_code")).getBytes(StandardCharsets.UTF_8));
        records.clear();
        routes();
        // This binds to the loopback address only, so unlike the app's remote backend it answers
        // only calls made on this machine.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    // ---------------------------------------------------------------- routes

    private void routes() {
        // LoginService
        on("user/sms", r -> {
            if (empty(r.s("phone"))) return err(1000, "Phone number required");
            // No SMS is sent here: the four-digit code is only stored for smsCode and codeOk,
            // where the real endpoint texts it to the phone.
            SMS.put(r.s("phone"), String.valueOf(1000 + rnd.nextInt(9000)));
            return ok(null);
        });
        on("user/loginByCode", r -> {
            if (!codeOk(r)) return err(10003, "Wrong verification code");
            JsonObject u = byField("phone", r.s("phone"));
            return login(u == null ? newUser(r.s("phone"), null, null, nextUser++) : u, u == null, null);
        });
        on("user/loginByFacebook", r -> {
            String open = r.s("fb_open_id");
            if (empty(open)) return err(1000, "Facebook id required");
            JsonObject u = byField("fb_open_id", open);
            return login(u == null ? newUser(null, open, r.s("user_name"), nextUser++) : u, u == null, null);
        });
        on("user/loginByToken", r -> auth(r, u -> login(u, false, token(r))));
        on("user/logout", r -> {
            tokens.remove(token(r));
            return ok(null);
        });
        on("user/bindPhone", r -> auth(r, u -> {
            if (!codeOk(r)) return err(10003, "Wrong verification code");
            JsonObject other = byField("phone", r.s("phone"));
            if (other != null && other != u) return err(10007, "This phone is bound to another account");
            u.addProperty("phone", r.s("phone"));
            u.addProperty("user_mobile", r.s("phone"));
            return login(u, false, token(r));
        }));
        on("log/user_op/add", r -> log(r, ok(null)));

        // MatchService
        on("match/upcoming-match", r -> ok(obj("matches", arr(matches.values().stream().filter(m -> state(m) == 0)
                .sorted(Comparator.comparingLong(m -> lng(m, "start_time"))).map(this::match)))));
        on("match/my-matches", r -> auth(r, u -> ok(obj("matches", arr(matches.values().stream()
                .filter(m -> state(m) == r.i("type", "match_type", "status") && !myTeams(u, m).isEmpty()).map(this::match))))));
        on("match/match-team-info", r -> withMatch(r, m -> {
            JsonObject sides = new JsonObject();
            for (String s : new String[]{"a", "b"}) {
                JsonObject t = side(str(m, s));
                t.add("players", arr(keys(m).filter(k -> str(players.get(k), "team_key").equals(str(m, s))).map(k -> member(m, k, null))));
                sides.add(s, t);
            }
            return ok(obj("match_key", str(m, "match_key"), "teams", sides));
        }));
        on("match/op-team", r -> withMatch(r, m -> {
            JsonObject op = m.getAsJsonObject("op");
            double credits = 0;
            for (JsonElement k : op.getAsJsonArray("players")) credits += dbl(players.get(k.getAsString()), "credits");
            return ok(obj("teamId", 0, "teams", lineup(m, op), "total_credits", credits));
        }));
        on("match/dream-team", r -> withMatch(r, m -> ok(obj("match_key", str(m, "match_key"), "teams", lineup(m, dream(m))))));
        on("my-team/all-teams", r -> auth(r, u -> withMatch(r, m -> ok(obj("teams", arr(myTeams(u, m).stream()
                .map(t -> team(m, t, joins.stream().anyMatch(j -> num(j, "myteam_id") == num(t, "myteam_id"))))))))));
        on("my-team/add", r -> auth(r, u -> withMatch(r, m -> {
            if (state(m) != 0) return err(11, "The match has started");
            if (myTeams(u, m).size() >= num(app.get("config"), "max_team_num")) return err(10011, "No more teams allowed for this match");
            JsonObject t = readTeam(r, m);
            if (t == null) return err(1000, BAD_TEAM);
            int id = ++nextId;
            teams.put(id, merge(t, obj("myteam_id", id, "user_id", uid(u), "match_id", num(m, "match_id"), "name", "T" + (myTeams(u, m).size() + 1))));
            return ok(obj("team_id", id));
        })));
        on("my-team/update", r -> auth(r, u -> withMatch(r, m -> {
            JsonObject old = teams.get(r.i("team_id", "myteam_id")), t = readTeam(r, m);
            if (old == null || !owns(u, old)) return err(10010, "No such team");
            if (state(m) != 0) return err(11, "The match has started");
            if (t == null) return err(1000, BAD_TEAM);
            merge(old, t);
            return ok(null);
        })));
        on("my-team/myteam-info", r -> withTeam(r, t -> ok(obj("match_key", str(matchOf(t), "match_key"), "teams", lineup(matchOf(t), t)))));
        on("my-team/player-info-by-match-id", r -> withMatch(r, m -> ok(obj("players", arr(keys(m).map(k -> playerBean(m, k)))))));
        on("my-team/player-info-by-myteam-id", r -> withTeam(r, t -> ok(obj("players",
                arr(stream(t.getAsJsonArray("players")).map(k -> playerBean(matchOf(t), k.getAsString())))))));
        on("match/player-stats", r -> withMatch(r, m -> {
            JsonArray dt = dream(m).getAsJsonArray("players"), mine = new JsonArray();
            JsonObject u = user(r);
            if (u != null) myTeams(u, m).forEach(t -> t.getAsJsonArray("players").forEach(k -> { if (!mine.contains(k)) mine.add(k); }));
            return ok(obj("players", arr(keys(m).map(k -> merge(member(m, k, null), obj("dt", dt.contains(new JsonPrimitive(k)))))), "myplayers", mine));
        }));
        on("match/player-info", r -> person(r, false));
        on("cric/match/getUserInfo", r -> person(r, true));
        on("contest/simple-contests", r -> withMatch(r, m -> ok(obj("simple_contests", groups(m, user(r), 0, 3), "total",
                contests.values().stream().filter(c -> matchOf(c) == m && num(c, "type") != 100).count()))));
        on("contest/more-contests", r -> withMatch(r, m -> ok(obj("contest_types", groups(m, user(r), r.i("type", "contest_type"), 0)))));
        on("contest/one-contest", r -> withContest(r, c -> {
            JsonObject b = contest(c, user(r));
            return ok(obj("contest", b, "prize_info", c.get("prize_info"), "d_prize_info", b.remove("d_prize_info")));
        }));
        // without a contest id (a private contest not yet created) the check is for the match, at the entry sent
        on("contest/my-team", r -> auth(r, u -> with(r.i("contest_id", "private_contest_id", "id") == 0 && matches.containsKey(r.i("match_id", "match"))
                ? obj("match_id", r.i("match_id", "match"), "entry", r.d("entry"), "can_use_bonus", false, "bonus_per", 0)
                : contests.get(r.i("contest_id", "private_contest_id", "id")), c -> {
            JsonObject m = matchOf(c), bal = u.getAsJsonObject("my_balance");
            return ok(obj("start_time", m.get("start_time"), "add_time", 0, "balance", dbl(bal, "deposited") + dbl(bal, "winnings"),
                    // bonus: the most one entry may use; left_use_bonus: the user's bonus left (ContestsActivity caps it at bonus per team)
                    "bonus", dbl(c, "entry") * num(c, "bonus_per") / 100.0, "can_use_bonus", c.get("can_use_bonus"), "bonus_per", c.get("bonus_per"),
                    "left_use_bonus", bal.get("bonus"),
                    "teams", arr(myTeams(u, m).stream().map(t -> team(m, t, joined(c, t))))));
        })));
        // each join endpoint takes its own kind of contest (type 100 private, the others public)
        on("contest/join", r -> auth(r, u -> withContest(r, c -> num(c, "type") == 100 ? err(10010, "Not a public contest") : join(u, c, ids(r.get(TEAM_IDS))))));
        on("private-contest/join", r -> auth(r, u -> withContest(r, c -> num(c, "type") != 100 ? err(10010, "Not a private contest") : join(u, c, ids(r.get(TEAM_IDS))))));
        on("contest/update-team", r -> auth(r, u -> withContest(r, c -> {
            if (state(matchOf(c)) != 0) return err(11, "The match has started");
            List<Integer> old = ids(r.get("old_teams", "old_team_ids")), neu = ids(r.get("new_teams", "new_team_ids"));
            if (old.size() != neu.size()) return err(1000, "Switch as many teams as were joined");
            for (int id : old) if (!owns(u, teams.get(id)) || !joined(c, teams.get(id))) return err(10010, "That team has not joined");
            for (int id : neu) if (!owns(u, teams.get(id)) || matchOf(teams.get(id)) != matchOf(c) || joined(c, teams.get(id)) && !old.contains(id)) return err(10010, "No such team");
            joins.removeIf(j -> num(j, "contest_id") == num(c, "contest_id") && old.contains(num(j, "myteam_id")));
            neu.forEach(id -> joins.add(obj("contest_id", num(c, "contest_id"), "myteam_id", id, "points", 0, "result", "", "state", 0)));
            return ok(null);
        })));
        on("contest/my-contests", r -> auth(r, u -> withMatch(r, m -> ok(obj("my_contests", myContests(u, m))))));
        on("contest/my-contest-info", r -> auth(r, u -> withMatch(r, m -> ok(obj("contests", myContests(u, m))))));
        on("contest/match-info", r -> withMatch(r, m -> {
            boolean on = state(m) > 0;
            return ok(obj("status", str(m, "status"), "msg", str(m, "msg"), "teams", obj("a", obj("key", on ? str(m, "a") : "", "score", str(m, "score_a")),
                    "b", obj("key", on ? str(m, "b") : "", "score", str(m, "score_b")))));
        }));
        on("contest/leader-board", r -> withContest(r, c -> ok(obj("teams", page(r, board(c), 0), "total", board(c).size()))));
        on("private-contest/check", r -> auth(r, u -> withMatch(r, m -> {
            int pool = r.i("prize_pool", "pool_size", "pool"), size = r.i("contest_size", "size");
            if (size < 2 || pool < 0) return err(1000, "A contest needs at least 2 spots");
            return ok(obj("prizePool", pool, "contestSize", size, "entry", r.d("entry"), "multi", r.b("multi", "is_multi"),
                    "contestName", r.s("contest_name", "name"), "all_prize_info", arr(Stream.of(1, 2, 3, 5, 10).filter(w -> w == 1 || w < size)
                            .map(w -> obj("winner", w, "select", w == 1 ? 1 : 0, "spots", size, "prize_info", split(pool, w))))));
        })));
        on("private-contest/create", r -> auth(r, u -> withMatch(r, m -> {
            int pool = r.i("prize_pool", "pool_size", "pool"), size = r.i("contest_size", "size"), winners = Math.max(1, r.i("winner", "winners"));
            if (size < 2 || winners >= size) return err(1000, "A contest needs at least 2 spots and fewer winners than spots");
            JsonArray pi = split(pool, winners);
            pi.forEach(e -> e.getAsJsonObject().remove("percent"));
            String name = r.s("contest_name", "name");
            JsonObject c = obj("contest_id", ++nextId, "match_id", num(m, "match_id"), "type", 100, "name", empty(name) ? "Private Contest" : name,
                    "entry", r.d("entry"), "prize", pool, "spots", size, "filled", 0, "first", pi.get(0).getAsJsonObject().get("prize"),
                    "win_percent", winners * 100 / size, "m", r.b("multi", "is_multi"), "c", false, "d", false, "min_user", size,
                    "bonus_per", 0, "can_use_bonus", false, "prize_info", pi);
            contests.put(nextId, c);
            JsonObject joined = join(u, c, ids(r.get(TEAM_IDS)));
            if (num(joined, "code") == 0) return ok(privateContest(c, code(c)));
            contests.remove(num(c, "contest_id"));
            return joined;
        })));
        on("private-contest/check-code", r -> {
            JsonObject k = codes.get(String.valueOf(r.s("code", "private_code", "contest_code")).trim().toUpperCase());
            return k == null ? err(10010, "No contest has this code") : ok(privateContest(contests.get(num(k, "contest_id")), str(k, "code")));
        });
        on("private-contest/get_private_code", r -> withContest(r, c -> ok(obj("private_code", code(c), "share_url", "/invite_contest?code=" + code(c),
                "format", title(matchOf(c)), "start_time", matchOf(c).get("start_time"), "add_time", 0, "version_url", latest().get("version_url")))));

        // UserService
        on("config/get-config", r -> ok(obj("app_config", app.get("config"))));
        on("user/my-balance", r -> auth(r, u -> ok(obj("my_balance", u.get("my_balance")))));
        on("level/level-info", r -> auth(r, u -> {
            JsonArray levels = app.getAsJsonArray("levels");
            int lv = level(u);
            JsonObject next = levels.get(Math.min(lv, levels.size() - 1)).getAsJsonObject();
            return ok(obj("cur_level", lv, "condition", 0, "cur_played_for", playedFor(u), "max_played_for", next.get("max_played_for"),
                    "cur_joined", myJoins(u).count(), "max_joined", next.get("max_joined"), "bonus_level", next.get("level"), "bonus", next.get("bonus")));
        }));
        on("v1/assist/activity/activiy_list", r -> ok(obj("activity", arr(stream(app.getAsJsonArray("banners")).map(e -> {
            JsonObject b = e.getAsJsonObject().deepCopy(), m = b.has("match_id") ? matchOf(b) : null;
            if (m == null) return b;
            JsonObject l = side(str(m, "a")), rt = side(str(m, "b"));
            return merge(b, obj("start_time", m.get("start_time"), "format", m.get("format"), "leftName", l.get("short_name"),
                    "rightName", rt.get("short_name"), "leftImg", l.get("url"), "rightImg", rt.get("url")));
        })))));
        on("v1/assist/user_info", r -> auth(r, me -> {
            JsonObject u = users.getOrDefault(r.l("user_id"), me); // another user's profile shows only public fields
            if (u != me) return ok(obj("user_id", uid(u), "user_name", u.get("user_name"), "user_headImg", u.get("user_headImg"), "user_level", level(u)));
            JsonObject o = merge(u.deepCopy(), obj("user_level", level(u)));
            o.remove("fb_open_id");
            o.remove("friends");
            return ok(o);
        }));
        on("v1/assist/update_user", r -> auth(r, u -> {
            for (String k : "nickname email birth_date gender is_sms_noti address city area country user_headImg user_name".split(" ")) {
                JsonElement v = r.raw.get(k);
                if (v == null || v.isJsonNull()) continue;
                if (k.equals("user_name") && !v.equals(u.get(k))) u.addProperty("update_counts", num(u, "update_counts") + 1);
                u.add(k, v);
            }
            return ok(null);
        }));
        on("v1/assist/user-invite", r -> auth(r, u -> {
            List<JsonObject> fs = stream(u.getAsJsonArray("friends")).map(JsonElement::getAsJsonObject).collect(Collectors.toList());
            return ok(obj("total_bonus", fs.stream().mapToDouble(f -> dbl(f, "reward_bonus")).sum(), "list", page(r, fs, 1), "total", fs.size(),
                    "share_url", "/invite_friend?code=" + str(u, "user_code"), "best_reward", app.get("best_reward"), "version_url", latest().get("version_url")));
        }));
        on("v1/assist/invite-reward", r -> auth(r, u -> {
            if (u.has("invited_by")) return err(2, "The invite reward was already taken");
            String code = r.s("code", "invite_code", "user_code");
            if (empty(code)) return ok(null);
            JsonObject from = byField("user_code", code.trim().toUpperCase());
            if (from == null || from == u) return err(1000, "No friend has this code");
            double bonus = dbl(app, "invite_bonus");
            u.addProperty("invited_by", uid(from));
            for (JsonObject x : new JsonObject[]{u, from}) {
                add(x, "bonus", bonus);
                record(uid(x), "Invite bonus", bonus);
                note(uid(x), 2, (int) bonus + "|inviting a friend", now());
            }
            from.getAsJsonArray("friends").add(obj("user_id", uid(from), "friend_user_id", uid(u), "user_name", str(u, "user_name"),
                    "reward_bonus", bonus, "user_headImg", str(u, "user_headImg"), "maxBonus", app.get("best_reward")));
            return ok(null);
        }));
        on("v1/assist/activity/notification", r -> auth(r, u -> ok(obj("noti", arr(notes.stream()
                .filter(n -> lng(n, "id") > r.l("last_id", "id", "notification_id") && (lng(n, "user_id") == 0 || lng(n, "user_id") == uid(u))))))));
        on("v1/assist/getVersion", r -> { // the first version above the caller's
            for (JsonElement v : app.getAsJsonArray("versions")) if (num(v, "version_code") > r.l("version_code")) return ok(v);
            return ok(latest());
        });
        on("v1/assist/sys_head", r -> ok(app.get("sys_heads")));
        on("v1/assist/contest-bets-file", r -> withContest(r, c -> ok(obj("file_url", "/files/bets/" + num(c, "contest_id") + ".csv"))));
        on("v1/assist/user_history", r -> auth(r, me -> {
            JsonObject u = users.getOrDefault(r.l("user_id"), me);
            List<JsonObject> ms = myJoins(u).map(j -> matchOf(teams.get(num(j, "myteam_id")))).collect(Collectors.toList());
            return ok(obj("bets_counts", ms.size(), "match_counts", new HashSet<>(ms).size(), "season_counts", ms.stream().map(m -> str(m, "format")).distinct().count(),
                    "win_counts", myJoins(u).filter(j -> !empty(str(j, "result"))).count()));
        }));
        on("v1/assist/user_orderRecord", r -> auth(r, u -> {
            List<JsonObject> mine = records.stream().filter(x -> lng(x, "user_id") == uid(u)).collect(Collectors.toList());
            Collections.reverse(mine);
            return ok(obj("orderRecord", page(r, mine, 1), "total", mine.size()));
        }));
        on("v1/assist/mail-order-record", r -> auth(r, u -> empty(r.s("email", "mail")) ? err(1000, "Email required") : log(r, ok(null))));

        // RechargeService
        on("order/createChargeOrder", r -> auth(r, u -> {
            if (r.l("money") <= 0) return err(1000, "Amount required");
            String id = "MO" + now() + (++nextId);
            orders.put(id, obj("m_order_id", id, "user_id", uid(u), "money", r.l("money"), "phone", r.s("phone"), "status", 10030));
            return ok(id);
        }));
        on("order/getOrderStatus", r -> {
            JsonObject o = orders.get(r.s("m_order_id", "order_id"));
            return o == null ? err(10010, "No such order") : ok(num(o, "status"));
        });
        on("order/sign", r -> ok(sha256(r.s("text") + "stub-sign")));
        on("pancard/uploadCardPic", r -> auth(r, u -> {
            if (r.file == null) return err(1000, "Picture required");
            String path = "pan/" + uid(u) + "-" + (++nextId) + ".jpg";
            files.put(path, r.file);
            return ok("/files/" + path);
        }));
        on("pancard/apply", r -> {
            if (empty(r.s("pancard_id")) || empty(r.s("realname"))) return err(1000, "PAN number and name required");
            pans.put(userId(r), obj("status", 0, "pancardId", r.s("pancard_id"), "realname", r.s("realname"), "birthday", r.s("birthday"),
                    "pancard_area", r.s("pancard_area"), "pancard_url", r.s("pancard_url"), "phone", r.s("phone")));
            return ok(null);
        });
        on("pancard/getPancardStatus", r -> pans.containsKey(userId(r)) ? ok(pans.get(userId(r))) : err(10047, "No PAN card submitted"));
        on("withdraw/createRecordBp", r -> auth(r, u -> {
            long money = r.l("money");
            if (money <= 0) return err(1000, "Amount required");
            if (dbl(u.get("my_balance"), "winnings") < money) return err(10046, "Not enough winnings");
            add(u, "winnings", -money);
            String sn = "WD" + now() + (++nextId);
            record(uid(u), "Withdraw", -money).addProperty("order_id", sn);
            return ok(obj("wdSn", sn));
        }));
        // the app (POST, {code, data}) and the SDK (GET, {status, data}) both read {data: {list}}
        on("api/general/area_list", r -> obj("code", 0, "status", 1, "msg", "success", "data", obj("list", app.get("areas"))));

        // the pay SDK
        on("log", r -> log(r, sdk(new JsonObject())));
        on("pay/get_pay_type", r -> sdk(Optional.ofNullable(app.getAsJsonObject("pay_types").get(r.s("mid"))).orElse(app.getAsJsonObject("pay_types").get("default"))));
        on("api/user/get_phone", r -> {
            JsonObject u = users.get(r.l("uid"));
            return u == null || empty(str(u, "phone")) ? obj("status", 0, "msg", "No phone for this user") : sdk(obj("phone", str(u, "phone")));
        });
        on("pay/order", r -> {
            String id = r.s("m_order_id", "order_id");
            JsonObject o = id == null ? null : orders.get(id), u = users.get(o != null ? lng(o, "user_id") : r.l("uid"));
            if (o == null) orders.put(id = "SO" + now() + (++nextId), o = obj("m_order_id", id, "user_id", u == null ? 0 : uid(u),
                    "money", r.d("pay_amount", "amount", "order_amount"), "phone", r.s("phone", "phone_number"), "status", 10030));
            // CHECKSUMHASH here is a SHA-256 of the order id and a fixed text, while Paytm
            // computes its checksum from the order parameters with the merchant key.
            if ("paytm".equals(r.s("pay_type"))) return sdk(obj("MID", r.s("mid"), "ORDER_ID", id, "CUST_ID", r.s("uid"), "TXN_AMOUNT",
                    String.valueOf(dbl(o, "money")), "MOBILE_NO", str(o, "phone"), "CHECKSUMHASH", sha256(id + "stub-checksum")));
            return sdk(obj("orderId", id, "appId", "stub-app", "customerName", u == null ? "" : str(u, "user_name"), "customerEmail",
                    u == null ? "" : str(u, "email"), "customerPhone", str(o, "phone"), "orderAmount", String.valueOf(dbl(o, "money")),
                    "token", sha256(id + "stub-token"), "notifyUrl", "/api/pay/callback/sdk_callback"));
        });
        on("callback/sdk_callback", r -> {
            JsonObject o = orders.get(r.s("order_id"));
            if (o == null) return obj("status", 0, "msg", "No such order");
            String st = String.valueOf(r.s("data")).replaceAll("(?s).*\"txStatus\"\\s*:\\s*\"(\\w+)\".*|(?s).*", "$1").toUpperCase();
            if (num(o, "status") == 10030 && st.equals("SUCCESS")) paid(o);
            else if (num(o, "status") == 10030 && (st.equals("FAILED") || st.equals("CANCELLED"))) o.addProperty("status", 10032);
            return sdk(new JsonObject());
        });
    }

    // ---------------------------------------------------------------- users and money

    private JsonObject newUser(String phone, String fbId, String name, long id) {
        JsonObject n = app.getAsJsonObject("new_user"), u = obj("user_id", id, "phone", phone, "user_mobile", phone,
                "user_name", empty(name) ? "Player" + id : name, "nickname", "", "email", "", "birth_date", "", "gender", 0, "is_sms_noti", 1,
                "address", "", "city", "", "area", "", "country", "India", "user_headImg", app.getAsJsonArray("sys_heads").get((int) (id % 8)),
                "user_level", 1, "user_code", "MD" + id, "update_counts", 0, "my_balance", n.deepCopy(), "friends", new JsonArray());
        if (fbId != null) u.addProperty("fb_open_id", fbId);
        users.put(id, u);
        if (dbl(n, "bonus") > 0) record(id, "Sign-up bonus", dbl(n, "bonus"));
        return u;
    }

    private Object login(JsonObject u, boolean fresh, String token) {
        if (token == null) tokens.put(token = sha256(uid(u) + ":" + rnd.nextLong()).substring(0, 32), uid(u));
        return ok(obj("id", uid(u), "token", token, "phone", str(u, "phone"), "userName", str(u, "user_name"),
                "headerUrl", str(u, "user_headImg"), "newUser", fresh));
    }

    private boolean codeOk(Req r) {
        String phone = r.s("phone"), code = r.s("code");
        return phone != null && code != null && code.equals(SMS.get(phone)) && SMS.remove(phone) != null;
    }

    private String token(Req r) {
        return r.h("token") != null ? r.h("token") : r.s("token");
    }

    private JsonObject user(Req r) {
        Long id = tokens.get(token(r));
        return id == null ? null : users.get(id);
    }

    private long userId(Req r) {
        return user(r) != null ? uid(user(r)) : r.l("user_id");
    }

    private Object auth(Req r, Fn<JsonObject> f) throws Exception {
        JsonObject u = user(r);
        return u == null ? err(10001, "Please log in again") : f.go(u);
    }

    private Object withMatch(Req r, Fn<JsonObject> f) throws Exception {
        return with(matches.get(r.i("match_id", "match")), f);
    }

    private Object withContest(Req r, Fn<JsonObject> f) throws Exception {
        return with(contests.get(r.i("contest_id", "private_contest_id", "id")), f);
    }

    private Object withTeam(Req r, Fn<JsonObject> f) throws Exception {
        return with(teams.get(r.i("team_id", "myteam_id")), f);
    }

    private Object with(JsonObject o, Fn<JsonObject> f) throws Exception {
        return o == null ? err(10010, "No such match, contest or team") : f.go(o);
    }

    private JsonObject byField(String k, String v) {
        return users.values().stream().filter(u -> v != null && v.equals(str(u, k))).findFirst().orElse(null);
    }

    private int level(JsonObject u) {
        JsonArray levels = app.getAsJsonArray("levels");
        int lv = 1;
        while (lv < levels.size() && myJoins(u).count() >= num(levels.get(lv), "max_joined") && playedFor(u) >= dbl(levels.get(lv), "max_played_for")) lv++;
        return lv;
    }

    private double playedFor(JsonObject u) {
        return myJoins(u).mapToDouble(j -> dbl(contests.get(num(j, "contest_id")), "entry")).sum();
    }

    private JsonObject join(JsonObject u, JsonObject c, List<Integer> ids) {
        if (state(matchOf(c)) != 0) return err(11, "The match has started");
        if (ids.isEmpty()) return err(1000, "Pick a team to join with");
        for (int id : ids) {
            JsonObject t = teams.get(id);
            if (!owns(u, t) || num(t, "match_id") != num(c, "match_id")) return err(10010, "No such team");
            if (joined(c, t)) return err(10021, "This team has already joined");
        }
        boolean already = joins.stream().anyMatch(j -> num(j, "contest_id") == num(c, "contest_id") && owns(u, teams.get(num(j, "myteam_id"))));
        if (!flag(c, "m") && (already || ids.size() > 1)) return err(10021, "Only one team may join this contest");
        if (left(c) < ids.size()) return err(10020, "The contest is full");
        double cost = dbl(c, "entry") * ids.size(), dep = dbl(u.get("my_balance"), "deposited");
        double bonus = flag(c, "can_use_bonus") ? Math.min(dbl(u.get("my_balance"), "bonus"), cost * num(c, "bonus_per") / 100.0) : 0, rest = cost - bonus;
        if (dep + dbl(u.get("my_balance"), "winnings") < rest) return err(10030, "Your balance is too low");
        add(u, "bonus", -bonus);
        add(u, "deposited", -Math.min(dep, rest));
        add(u, "winnings", -Math.max(0, rest - dep));
        ids.forEach(id -> joins.add(obj("contest_id", num(c, "contest_id"), "myteam_id", id, "points", 0, "result", "", "state", 0)));
        if (cost > 0) record(uid(u), "Joined " + str(c, "name"), -cost);
        return ok(null);
    }

    private void paid(JsonObject o) {
        o.addProperty("status", 10031);
        JsonObject u = users.get(lng(o, "user_id"));
        if (u == null) return;
        add(u, "deposited", dbl(o, "money"));
        record(uid(u), "Add cash", dbl(o, "money")).addProperty("order_id", str(o, "m_order_id"));
        note(uid(u), 3, String.valueOf(lng(o, "money")), now());
    }

    private void add(JsonObject u, String k, double v) {
        u.getAsJsonObject("my_balance").addProperty(k, Math.round((dbl(u.get("my_balance"), k) + v) * 100) / 100.0);
    }

    private JsonObject record(long user, String type, double amount) {
        JsonObject r = obj("user_id", user, "order_id", "TX" + (++nextId), "change_amount", amount, "order_type", type, "create_time", now());
        records.add(r);
        return r;
    }

    private void note(long user, int type, String content, long time) {
        notes.add(obj("id", notes.size() + 1, "user_id", user, "type", type, "content", content, "time", time));
    }

    // ---------------------------------------------------------------- matches, teams, contests

    private static long uid(JsonObject u) {
        return lng(u, "user_id");
    }

    private static boolean owns(JsonObject u, JsonObject team) {
        return team != null && lng(team, "user_id") == uid(u);
    }

    private JsonObject matchOf(JsonObject o) {
        return matches.get(num(o, "match_id"));
    }

    private static int state(JsonObject m) {
        return "notstarted".equals(str(m, "status")) ? 0 : "started".equals(str(m, "status")) ? 1 : 2;
    }

    private static String title(JsonObject m) {
        return str(m, "a") + " vs " + str(m, "b");
    }

    private static Stream<String> keys(JsonObject m) {
        return m.getAsJsonObject("stats").keySet().stream();
    }

    private JsonObject side(String key) {
        JsonObject t = teamSeed.getAsJsonObject(key);
        return obj("key", key, "name", t.get("name"), "short_name", t.get("short_name"), "url", t.get("url"));
    }

    private JsonObject match(JsonObject m) {
        return obj("match_id", num(m, "match_id"), "match_key", str(m, "match_key"), "name", title(m), "format", str(m, "format"),
                "start_time", m.get("start_time"), "status", str(m, "status"), "open", state(m) == 0, "teams", obj("a", side(str(m, "a")), "b", side(str(m, "b"))));
    }

    private JsonArray stat(JsonObject m, String key) {
        return m.getAsJsonObject("stats").getAsJsonArray(key);
    }

    private JsonObject member(JsonObject m, String key, JsonObject team) {
        JsonObject p = players.get(key);
        JsonArray st = stat(m, key);
        return obj("key", key, "role", p.get("role"), "url", p.get("url"), "name", p.get("name"), "team_key", p.get("team_key"),
                "points", st.get(0), "credits", p.get("credits"), "selected_by", st.get(1),
                "c", team != null && key.equals(str(team, "c")), "vc", team != null && key.equals(str(team, "vc")),
                "top_player", dbl(p, "credits") >= 9.5, "isLeftTeam", str(p, "team_key").equals(str(m, "a")) ? 1 : 0,
                "select_rate", st.get(1), "cselect_rate", st.get(2), "vcselect_rate", st.get(3));
    }

    private JsonObject playerBean(JsonObject m, String key) {
        JsonObject p = players.get(key);
        JsonArray st = stat(m, key);
        return obj("key", key, "name", p.get("name"), "url", p.get("url"), "role", p.get("role"), "team_key", p.get("team_key"),
                "credits", p.get("credits"), "points", st.get(0), "selected_by", st.get(1), "events", state(m) == 0 ? JsonNull.INSTANCE : st.get(4));
    }

    /** A player's profile and the started matches he played: PlayerPersonInfo, or PlayerPersonInfoNew when {@code nu}. */
    private Object person(Req r, boolean nu) {
        JsonObject p = players.get(r.s("player_key", "player_id", "key", "player"));
        if (p == null) return err(10010, "No such player");
        JsonArray hist = new JsonArray();
        double total = 0;
        for (JsonObject m : matches.values()) {
            if (state(m) == 0 || stat(m, str(p, "key")) == null) continue;
            JsonArray st = stat(m, str(p, "key"));
            total += st.get(0).getAsDouble();
            hist.add(nu ? obj("matchname", title(m), "start_time", m.get("start_time"), "TotalPoint", st.get(0), "SelPercentage", st.get(1),
                    "MatchTime", java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                            .withZone(java.time.ZoneOffset.UTC).format(java.time.Instant.ofEpochSecond(lng(m, "start_time"))))
                    : obj("match", title(m), "start_time", m.get("start_time"), "points", st.get(0).getAsInt(), "selected_by", st.get(1)));
        }
        return ok(nu ? obj("playerId", str(p, "key"), "name", p.get("name"), "majorTeam", teamSeed.getAsJsonObject(str(p, "team_key")).get("name"),
                "image", p.get("url"), "battingStyle", p.get("bats"), "bowlingStyle", p.get("bowls"), "dateOfBirth", p.get("bir"),
                "total_points", total, "credits", p.get("credits"), "historyList", hist)
                : obj("player_name", p.get("name"), "bats", p.get("bats"), "bowls", p.get("bowls"), "nationality", p.get("nationality"),
                "bir", p.get("bir"), "total_points", total, "credits", p.get("credits"), "player_stats", hist));
    }

    /** {a: {key, url, players}, b: ...} of a team or an op/dream lineup ({players: [keys], c, vc}). */
    private JsonObject lineup(JsonObject m, JsonObject team) {
        JsonObject o = new JsonObject();
        for (String s : new String[]{"a", "b"})
            o.add(s, obj("key", str(m, s), "url", teamSeed.getAsJsonObject(str(m, s)).get("url"), "players", arr(stream(team.getAsJsonArray("players"))
                    .map(JsonElement::getAsString).filter(k -> str(players.get(k), "team_key").equals(str(m, s))).map(k -> member(m, k, team)))));
        return o;
    }

    /** A team of a team list; its name reads "user(T1)", the app cuts "T1" out of the brackets. */
    private JsonObject team(JsonObject m, JsonObject t, boolean joined) {
        return obj("myteam_id", num(t, "myteam_id"), "name", str(users.get(lng(t, "user_id")), "user_name") + "(" + str(t, "name") + ")", "joined", joined, "team_member", lineup(m, t));
    }

    /** The eleven who scored most in this match; the best is captain, the next vice-captain. */
    private JsonObject dream(JsonObject m) {
        List<String> best = keys(m).sorted(Comparator.comparingDouble(k -> -stat(m, k).get(0).getAsDouble())).limit(11).collect(Collectors.toList());
        return obj("players", best, "c", best.get(0), "vc", best.get(1));
    }

    private List<JsonObject> myTeams(JsonObject u, JsonObject m) {
        return teams.values().stream().filter(t -> owns(u, t) && matchOf(t) == m).collect(Collectors.toList());
    }

    private Stream<JsonObject> myJoins(JsonObject u) {
        return joins.stream().filter(j -> owns(u, teams.get(num(j, "myteam_id"))));
    }

    /** Reads the a/b lineup the app sends (a Team.TeamMember anywhere in the body, maybe as a JSON string). */
    private JsonObject readTeam(Req r, JsonObject m) {
        JsonObject ab = findAB(r.raw, 0);
        if (ab == null) return null;
        List<String> keys = new ArrayList<>();
        String c = null, vc = null;
        for (String s : new String[]{"a", "b"}) {
            JsonElement side = ab.get(s), ps = side != null && side.isJsonObject() ? side.getAsJsonObject().get("players") : null;
            for (JsonElement e : ps != null && ps.isJsonArray() ? ps.getAsJsonArray() : new JsonArray()) {
                String k = str(e, "key");
                if (k == null || stat(m, k) == null || keys.contains(k)) return null;
                keys.add(k);
                if (flag(e, "c")) c = k;
                if (flag(e, "vc")) vc = k;
            }
        }
        return keys.size() != 11 || c == null || vc == null || c.equals(vc) ? null : obj("players", keys, "c", c, "vc", vc);
    }

    private static JsonObject findAB(JsonElement e, int depth) {
        if (e == null || depth > 5) return null;
        if (e.isJsonPrimitive() && e.getAsString().trim().startsWith("{")) {
            try {
                return findAB(JsonParser.parseString(e.getAsString()), depth + 1);
            } catch (Exception x) {
                return null;
            }
        }
        if (!e.isJsonObject()) return null;
        if (e.getAsJsonObject().has("a") && e.getAsJsonObject().has("b")) return e.getAsJsonObject();
        return e.getAsJsonObject().entrySet().stream().map(x -> findAB(x.getValue(), depth + 1)).filter(Objects::nonNull).findFirst().orElse(null);
    }

    private boolean joined(JsonObject c, JsonObject t) {
        return joins.stream().anyMatch(j -> num(j, "contest_id") == num(c, "contest_id") && num(j, "myteam_id") == num(t, "myteam_id"));
    }

    /** Spots left: the seed's filled spots (its seeded joins among them) and the joins made here are taken. */
    private int left(JsonObject c) {
        return (int) Math.max(0, num(c, "spots") - num(c, "filled") - joins.stream().filter(j -> num(j, "contest_id") == num(c, "contest_id") && !j.has("rank")).count());
    }

    /** A ContestBean: the seed's fields, spots left, the user's teams in it and, for flexible contests, the prizes so far. */
    private JsonObject contest(JsonObject c, JsonObject u) {
        JsonObject b = c.deepCopy();
        b.remove("filled");
        b.remove("prize_info");
        double ratio = num(c, "spots") == 0 ? 0 : (num(c, "spots") - left(c)) / (double) num(c, "spots");
        List<JsonObject> mine = u == null ? new ArrayList<>() : board(c).stream().filter(e -> lng(e, "user_id") == uid(u))
                .map(e -> merge(e.deepCopy(), obj("name", str(teams.get(num(e, "myteam_id")), "name")))).collect(Collectors.toList());
        mine.forEach(e -> e.remove("user_id"));
        return merge(b, obj("left_spots", left(c), "start_time", matchOf(c).get("start_time"), "d_prize", Math.round(dbl(c, "prize") * ratio),
                "d_prize_info", arr(stream(c.getAsJsonArray("prize_info")).map(e -> obj("rank", str(e, "rank"), "prize", Math.round(dbl(e, "prize") * ratio * 100) / 100.0))),
                "joined_team_num", mine.size(), "joined", !mine.isEmpty(), "teams", mine));
    }

    private JsonArray groups(JsonObject m, JsonObject u, int type, int perGroup) {
        JsonArray out = new JsonArray();
        for (JsonElement t : types) {
            List<JsonObject> cs = contests.values().stream().filter(c -> matchOf(c) == m && num(c, "type") == num(t, "type") && (type == 0 || type == num(t, "type")))
                    .map(c -> contest(c, u)).collect(Collectors.toList());
            int shown = perGroup > 0 ? Math.min(perGroup, cs.size()) : cs.size();
            if (shown > 0) out.add(merge(t.getAsJsonObject().deepCopy(), obj("more", cs.size() - shown, "contests", cs.subList(0, shown))));
        }
        return out;
    }

    private JsonArray myContests(JsonObject u, JsonObject m) {
        return arr(contests.values().stream().filter(c -> matchOf(c) == m).map(c -> contest(c, u)).filter(b -> num(b, "joined_team_num") > 0));
    }

    /** Leaderboard rows, best first: seeded joins with their points and ranks, then teams joined here (0 points). */
    private List<JsonObject> board(JsonObject c) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject j : joins) {
            if (num(j, "contest_id") != num(c, "contest_id")) continue;
            JsonObject t = teams.get(num(j, "myteam_id")), u = users.get(lng(t, "user_id"));
            rows.add(obj("user_id", uid(u), "myteam_id", num(t, "myteam_id"), "name", str(u, "user_name") + " (" + str(t, "name") + ")",
                    "points", j.get("points"), "rank", j.has("rank") ? j.get("rank") : JsonNull.INSTANCE, "result", str(j, "result"), "state", j.get("state")));
        }
        rows.sort(Comparator.comparingDouble(o -> -dbl(o, "points")));
        for (int i = 0; i < rows.size(); i++)
            if (rows.get(i).get("rank").isJsonNull())
                rows.get(i).addProperty("rank", i > 0 && dbl(rows.get(i - 1), "points") == dbl(rows.get(i), "points") ? num(rows.get(i - 1), "rank") : i + 1);
        return rows;
    }

    /** One page of rows; the leaderboard counts pages from 0, the other lists from 1. */
    private static JsonArray page(Req r, List<JsonObject> rows, int first) {
        int size = Math.max(1, r.i("page_size", "size")), from = Math.max(0, r.i("page_no", "page") - first) * size;
        JsonArray a = new JsonArray();
        rows.stream().skip(from).limit(size).forEach(a::add);
        return a;
    }

    /** Prize rows for a private contest: the pool split among the winners. */
    private JsonArray split(int pool, int winners) {
        int[][] shares = {{100}, {60, 40}, {50, 30, 20}, {40, 25, 15, 12, 8}, {25, 18, 14, 10, 8, 7, 6, 5, 4, 3}};
        int[] s = shares[winners <= 3 ? winners - 1 : winners <= 5 ? 3 : 4];
        JsonArray a = new JsonArray();
        for (int i = 0; i < s.length; i++) a.add(obj("rank", String.valueOf(i + 1), "percent", s[i], "prize", Math.floor(pool * s[i]) / 100.0));
        return a;
    }

    private String code(JsonObject c) {
        for (JsonObject k : codes.values()) if (num(k, "contest_id") == num(c, "contest_id")) return str(k, "code");
        String code;
        // the app reads codes starting with "BC" as public contests' codes, the others as private ones
        do code = (num(c, "type") == 100 ? "" : "BC") + Long.toString(60466176L + rnd.nextInt(1_000_000_000), 36).toUpperCase();
        while (codes.containsKey(code) || num(c, "type") == 100 && code.startsWith("BC"));
        codes.put(code, obj("code", code, "contest_id", num(c, "contest_id")));
        return code;
    }

    private JsonObject privateContest(JsonObject c, String code) {
        return obj("contestType", num(c, "type"), "match_id", num(c, "match_id"), "entry", c.get("entry"), "m", c.get("m"),
                "private_code", code, "private_contest_id", num(c, "contest_id"));
    }

    private JsonObject latest() {
        JsonArray v = app.getAsJsonArray("versions");
        return v.get(v.size() - 1).getAsJsonObject();
    }

    // ---------------------------------------------------------------- HTTP

    private void on(String path, Fn<Req> h) {
        routes.put(path, h);
    }

    private Object log(Req r, Object answer) {
        logs.add(r.raw);
        return answer;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            String base = "http://" + Optional.ofNullable(ex.getRequestHeaders().getFirst("Host")).orElse(url().substring(7));
            if (path.startsWith("img/")) {
                send(ex, 200, "image/png", PNG);
            } else if (path.startsWith("files/")) {
                byte[] f = path.startsWith("files/bets/") ? betsFile(path) : files.get(path.substring(6));
                send(ex, f == null ? 404 : 200, "application/octet-stream", f == null ? new byte[0] : f);
            } else {
                Fn<Req> h = routes.entrySet().stream().filter(e -> path.equals(e.getKey()) || path.endsWith("/" + e.getKey()))
                        .max(Comparator.comparingInt(e -> e.getKey().length())).map(Map.Entry::getValue).orElse(null);
                if (h == null) {
                    send(ex, 404, "application/json", gson.toJson(err(1000, "No endpoint " + path)).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                Req req = parse(ex);
                received.add(path + (ex.getRequestURI().getRawQuery() == null ? "" : "?" + ex.getRequestURI().getRawQuery()) + " " + req.raw);
                String json = gson.toJson(updating ? err(999, "The server is being updated") : h.go(req));
                for (String p : new String[]{"/img/", "/files/", "/invite_", "/api/pay/"}) json = json.replace("\"" + p, "\"" + base + p);
                send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private byte[] betsFile(String path) {
        JsonObject c = contests.get(Integer.parseInt("0" + path.replaceAll("\\D", "")));
        if (c == null) return null;
        StringBuilder sb = new StringBuilder("rank,team,points,players\n");
        for (JsonObject e : board(c))
            sb.append(e.get("rank")).append(',').append(str(e, "name")).append(',').append(e.get("points")).append(',')
                    .append(stream(teams.get(num(e, "myteam_id")).getAsJsonArray("players")).map(JsonElement::getAsString).collect(Collectors.joining(" "))).append('\n');
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** Query, form, JSON and multipart parameters, looked up by name without regard to case or underscores. */
    private static final class Req {
        final JsonObject raw = new JsonObject();
        final Map<String, JsonElement> p = new HashMap<>();
        Map<String, List<String>> headers;
        byte[] file;

        void put(String k, JsonElement v) {
            raw.add(k, v);
            p.put(k.toLowerCase(Locale.ROOT).replace("_", ""), v);
        }

        String h(String name) {
            return headers.entrySet().stream().filter(e -> e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty())
                    .map(e -> e.getValue().get(0)).findFirst().orElse(null);
        }

        JsonElement get(String... names) {
            for (String n : names) {
                JsonElement v = p.get(n.toLowerCase(Locale.ROOT).replace("_", ""));
                if (v != null && !v.isJsonNull()) return v;
            }
            return null;
        }

        String s(String... names) {
            JsonElement e = get(names);
            return e == null ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        double d(String... names) {
            try {
                return Double.parseDouble(s(names));
            } catch (Exception e) {
                return 0;
            }
        }

        long l(String... names) {
            return (long) d(names);
        }

        int i(String... names) {
            return (int) d(names);
        }

        boolean b(String... names) {
            return "true".equalsIgnoreCase(s(names)) || "1".equals(s(names));
        }
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.headers = ex.getRequestHeaders();
        form(r, ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(r.h("Content-Type"));
        if (type.startsWith("multipart/")) {
            String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split), value = part.substring(split + 4).replaceAll("\r\n$", "");
                if (head.contains("filename=")) r.file = value.getBytes(StandardCharsets.ISO_8859_1);
                else r.put(head.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1"), new JsonPrimitive(new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)));
            }
        } else {
            String s = new String(body, StandardCharsets.UTF_8).trim();
            if (s.startsWith("{")) JsonParser.parseString(s).getAsJsonObject().entrySet().forEach(e -> r.put(e.getKey(), e.getValue()));
            else form(r, s);
        }
        return r;
    }

    private static void form(Req r, String q) throws IOException {
        for (String kv : q == null || q.isEmpty() ? new String[0] : q.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) r.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), new JsonPrimitive(URLDecoder.decode(kv.substring(eq + 1), "UTF-8")));
        }
    }

    /** Team ids sent as [1, 2], "1,2", ["12|T1", "13|T2"] or a single number. */
    private static List<Integer> ids(JsonElement e) {
        List<Integer> out = new ArrayList<>();
        for (String part : (e == null ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString()).replaceAll("[\\[\\]\"\\s]", "").split(",")) {
            String n = part.split("\\|")[0];
            if (n.matches("\\d+(\\.0+)?")) out.add((int) Double.parseDouble(n));
        }
        return out;
    }

    // ---------------------------------------------------------------- JSON helpers

    private static JsonElement read(Path p) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(p), StandardCharsets.UTF_8));
    }

    private JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : gson.toJsonTree(kv[i + 1]));
        return o;
    }

    private static JsonObject merge(JsonObject into, JsonObject from) {
        from.entrySet().forEach(e -> into.add(e.getKey(), e.getValue()));
        return into;
    }

    private static JsonArray arr(Stream<? extends JsonElement> s) {
        JsonArray a = new JsonArray();
        s.forEach(a::add);
        return a;
    }

    private static Stream<JsonElement> stream(JsonArray a) {
        List<JsonElement> l = new ArrayList<>();
        a.forEach(l::add);
        return l.stream();
    }

    private JsonObject ok(Object data) {
        return obj("code", 0, "msg", "success", "data", data);
    }

    private JsonObject err(int code, String msg) {
        return obj("code", code, "msg", msg);
    }

    private JsonObject sdk(Object data) {
        return obj("status", 1, "data", data);
    }

    private static String str(JsonElement o, String k) {
        JsonElement v = o == null || !o.isJsonObject() ? null : o.getAsJsonObject().get(k);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    private static int num(JsonElement o, String k) {
        JsonElement v = o.getAsJsonObject().get(k);
        return v == null || v.isJsonNull() ? 0 : v.getAsInt();
    }

    private static long lng(JsonElement o, String k) {
        return o.getAsJsonObject().get(k).getAsLong();
    }

    private static double dbl(JsonElement o, String k) {
        return o.getAsJsonObject().get(k).getAsDouble();
    }

    private static boolean flag(JsonElement o, String k) {
        return "true".equalsIgnoreCase(str(o, k)) || "1".equals(str(o, k));
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String sha256(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
