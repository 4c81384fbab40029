/*
 * Replacement for the tools server that com.jallenia.tools talks to (ToolsApi and unnamed.ClassListApi), which can't
 * be had. A small HTTP server on 127.0.0.1 (the JDK's com.sun.net.httpserver): each endpoint answers from the JSON
 * object the app posts, as {"code", "msg", "data"}. Content comes from the small tables in ToolTables (postcodes,
 * zodiac and constellation texts, holidays, weather per place, today in history, wallpaper and emoticon classes and their pictures);
 * rules are computed (zodiac and blood matches, the birthday sign, character analysis); the coin balance and daily counts are
 * state kept per day. Images it names (wallpaper covers) are served by itself, under /img/. It also stands in for the
 * outside speed-test server (unnamed.SpeedTestManager's testUrl) at /speed: a GET downloads SPEED_BYTES, a POST's
 * body is read and dropped.
 *
 * Start it in-process with ToolServer.start(port) (0 picks a free port) and point the app at baseUrl(); or run
 * main([port]) to keep one running.
 */
package toolserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class ToolServer {
    private static final Gson GSON = new Gson();
    private static final String ZODIAC_ORDER = "鼠牛虎兔龙蛇马羊猴鸡狗猪";
    /** What a speed-test download sends: 4 MiB. */
    private static final int SPEED_BYTES = 4 * 1024 * 1024;

    private final HttpServer server;
    private final Map<String, Function<JsonObject, Object>> routes = new LinkedHashMap<>();
    private final List<String> requests = new ArrayList<>();
    private final List<String[]> history = new ArrayList<>(java.util.Arrays.asList(ToolTables.HISTORY));
    private final List<String[]> holidays = new ArrayList<>(java.util.Arrays.asList(ToolTables.HOLIDAYS));
    private final Map<String, String> rates = new LinkedHashMap<>(ToolTables.RATES);
    private Day day;
    /** The coin balance, kept across days. */
    private int coins;
    /** The clock the coin games' days, meal windows and server time follow (a test may set it). */
    private Clock clock = Clock.systemDefaultZone();

    /** One day's counts; a new day starts afresh. */
    private static final class Day {
        final LocalDate date;
        final int[] packets = new int[9];
        int rainLeft = 3;
        int rainVideosLeft = 3;
        int flipsLeft = 3;
        int flipVideos;
        final Set<String> meals = new HashSet<>();
        final Map<String, Integer> secrets = new HashMap<>();

        Day(LocalDate date) {
            this.date = date;
        }
    }

    /** Thrown by a handler for a refused request: answered with that code and message. */
    private static final class Refused extends RuntimeException {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private ToolServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        routeAll();
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port). */
    public static ToolServer start(int port) throws IOException {
        return new ToolServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL to point the app at: http://127.0.0.1:port/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The speed test's URL to point the app at (SpeedTestManager.testUrl or the system property speedtest.url). */
    public String speedUrl() {
        return baseUrl() + "speed";
    }

    /** The paths of the requests received so far. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** Sets the today-in-history events of one month and day: year, title, year, title, … (tests lay out the day they run on). */
    public synchronized void setHistory(int month, int dayOfMonth, String... yearsAndTitles) {
        String m = String.valueOf(month), d = String.valueOf(dayOfMonth);
        history.removeIf(row -> row[0].equals(m) && row[1].equals(d));
        for (int i = 0; i + 1 < yearsAndTitles.length; i += 2) {
            history.add(new String[]{m, d, yearsAndTitles[i], yearsAndTitles[i + 1]});
        }
    }

    /** Sets one year's holidays: name, first day, last day (yyyy-MM-dd), working days in lieu, name, … (tests lay them out). */
    public synchronized void setHolidays(int year, String... rows) {
        String y = String.valueOf(year);
        holidays.removeIf(row -> row[0].equals(y));
        for (int i = 0; i + 3 < rows.length; i += 4) {
            holidays.add(new String[]{y, rows[i], rows[i + 1], rows[i + 2], rows[i + 3]});
        }
    }

    /** Sets the clock the coin games follow (days, meal and sleep windows, the server time they show). */
    public synchronized void setClock(Clock clock) {
        this.clock = clock;
    }

    /** Sets exchange rates: currency code, units of it one CNY buys, code, … (tests lay them out). */
    public synchronized void setRates(String... codesAndPerCny) {
        for (int i = 0; i + 1 < codesAndPerCny.length; i += 2) {
            rates.put(codesAndPerCny[i], codesAndPerCny[i + 1]);
        }
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ToolServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("tools server on " + s.baseUrl() + ", speed test at " + s.speedUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        synchronized (this) {
            requests.add(path);
        }
        try {
            if (path.startsWith("img/")) {
                send(exchange, 200, "image/png", png(path.hashCode() & 0xFFFFFF));
                return;
            }
            if (path.equals("speed")) {
                speed(exchange);
                return;
            }
            Function<JsonObject, Object> route = routes.get(path);
            if (route == null) {
                send(exchange, 404, "application/json", answer(404, "no such endpoint: " + path, null));
                return;
            }
            JsonObject params = readParams(exchange);
            params.addProperty("_host", exchange.getRequestHeaders().getFirst("Host"));
            Object data;
            synchronized (this) {
                data = route.apply(params);
            }
            byte[] body = data instanceof String && path.endsWith("text2audio")
                    ? GSON.toJson(data).getBytes(StandardCharsets.UTF_8) : answer(200, "success", data);
            send(exchange, 200, "application/json", body);
        } catch (Refused r) {
            send(exchange, 200, "application/json", answer(r.code, r.getMessage(), null));
        } catch (RuntimeException e) {
            send(exchange, 500, "application/json", answer(500, String.valueOf(e), null));
        }
    }

    /** The speed test: a POST (upload) is read and dropped; anything else (download) gets SPEED_BYTES zero bytes. */
    private static void speed(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            in.transferTo(OutputStream.nullOutputStream());
        }
        boolean upload = exchange.getRequestMethod().equals("POST");
        exchange.sendResponseHeaders(200, upload ? -1 : SPEED_BYTES);
        try (OutputStream out = exchange.getResponseBody()) {
            byte[] chunk = new byte[64 * 1024];
            for (int sent = 0; !upload && sent < SPEED_BYTES; sent += chunk.length) {
                out.write(chunk);
            }
        }
    }

    private static JsonObject readParams(HttpExchange exchange) throws IOException {
        JsonObject params = new JsonObject();
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                params = JsonParser.parseString(text).getAsJsonObject();
            }
        }
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                params.addProperty(java.net.URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? java.net.URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    private static byte[] answer(int code, String msg, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("msg", msg);
        map.put("data", data);
        return GSON.toJson(map).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type + (type.startsWith("application") ? "; charset=utf-8" : ""));
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String param(JsonObject params, String name) {
        JsonElement e = params.get(name);
        if (e == null || e.isJsonNull()) throw new Refused(400, "缺少参数 " + name);
        return e.getAsString().trim();
    }

    private static int intParam(JsonObject params, String name) {
        try {
            return Integer.parseInt(param(params, name));
        } catch (NumberFormatException e) {
            throw new Refused(400, "参数 " + name + " 不是数字");
        }
    }

    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }

    private Day today() {
        LocalDate now = LocalDate.now(clock);
        if (day == null || !day.date.equals(now)) day = new Day(now);
        return day;
    }

    private void routeAll() {
        routes.put("v2/postcode/postCodeQuery", this::postCode);
        routes.put("v2/weather/getHomeWeatherInfo", this::homeWeather);
        routes.put("v2/weather/getDailyDetail", this::dailyDetail);
        routes.put("v2/weather/text2audio", this::textToAudio);
        routes.put("v2/calendar/getYearHoliday", this::yearHoliday);
        routes.put("v2/calendar/todayInHistory", this::todayInHistory);
        routes.put("v2/zodiac/zodiacQuery", this::zodiacQuery);
        routes.put("v2/zodiac/matchZodiac", this::matchZodiac);
        routes.put("v2/zodiac/matchBlood", this::matchBlood);
        routes.put("v2/zodiac/queryBirthPersonal", this::birthPersonal);
        routes.put("v2/character/getCharacter", this::characterQuestions);
        routes.put("v2/character/characterAnalysis", this::characterAnalysis);
        routes.put("v2/star/getStarList", this::starList);
        routes.put("v2/star/getStarTips", this::starTips);
        routes.put("v2/star/getArticleList", this::articleList);
        routes.put("v2/coin/getLotteryPacketStatus", p -> map("statusList", today().packets));
        routes.put("v2/coin/getLotteryPacketCoin", this::lotteryCoin);
        routes.put("v2/coin/getRedPacketRainTimes", p -> rainTimes());
        routes.put("v2/coin/playRewardVideoIncreaseTimes", this::rainVideo);
        routes.put("v2/coin/getPrizeInfo", p -> prizeInfo());
        routes.put("v2/coin/addDailyTaskCount", this::flipVideo);
        routes.put("v2/coin/getFlipCoin", this::flipCoin);
        routes.put("v2/coin/getDoubleCoin", this::doubleCoin);
        routes.put("v2/coin/getEatList", p -> meals());
        routes.put("v2/coin/getEatSing", p -> map("systemTime", clock.millis()));
        routes.put("v2/coin/addEatInfo", this::claimMeal);
        routes.put("v2/coin/getSleepSing", p -> map("systemTime", clock.millis(), "status", sleepStatus()));
        routes.put("v2/coin/getRedPacketRainCoin", this::rainCoin);
        routes.put("v2/wallpaper/getClassList", this::wallpaperClasses);
        routes.put("v2/emots/getClassList", p -> emoticonClasses());
        routes.put("v2/wallpaper/getList", p -> imageList(p, "wallpaper", ToolTables.WALLPAPER_CLASSES));
        routes.put("v2/emots/getList", p -> imageList(p, "emots", ToolTables.EMOTICON_CLASSES));
        routes.put("v2/exchange/getExchangeRate", this::exchangeRate);
    }

    // ---- content ----

    /** One pair's rate, from the units of each currency one CNY buys: to / from, six decimals at most. */
    private synchronized Object exchangeRate(JsonObject p) {
        String from = param(p, "from");
        String to = param(p, "to");
        if (!rates.containsKey(from) || !rates.containsKey(to)) {
            throw new Refused(400, "不支持的币种");
        }
        java.math.BigDecimal rate = new java.math.BigDecimal(rates.get(to))
                .divide(new java.math.BigDecimal(rates.get(from)), 6, java.math.RoundingMode.HALF_UP);
        return map("from", from, "to", to, "exchange", rate.stripTrailingZeros().toPlainString());
    }

    private Object postCode(JsonObject p) {
        String code = param(p, "postcode");
        List<Object> list = new ArrayList<>();
        for (String[] row : ToolTables.POSTCODES) {
            if (row[0].equals(code)) {
                list.add(map("postNumber", row[0], "province", row[1], "city", row[2], "district", row[3], "address", row[4]));
            }
        }
        return map("list", list);
    }

    private static int place(JsonObject p) {
        double lon;
        double lat;
        try {
            lon = Double.parseDouble(param(p, "lon"));
            lat = Double.parseDouble(param(p, "lat"));
        } catch (NumberFormatException e) {
            throw new Refused(400, "经纬度有误");
        }
        int best = 0;
        double bestDistance = Double.MAX_VALUE;
        for (int i = 0; i < ToolTables.PLACES.length; i++) {
            double dx = Double.parseDouble(ToolTables.PLACES[i][1]) - lon;
            double dy = Double.parseDouble(ToolTables.PLACES[i][2]) - lat;
            if (dx * dx + dy * dy < bestDistance) {
                bestDistance = dx * dx + dy * dy;
                best = i;
            }
        }
        return best;
    }

    private static List<int[]> days(int place) {
        List<int[]> days = new ArrayList<>();
        for (int[] row : ToolTables.DAYS) if (row[0] == place) days.add(row);
        return days;
    }

    private Object homeWeather(JsonObject p) {
        int place = place(p);
        List<int[]> days = days(place);
        int[] today = days.get(1);
        int hour = LocalDateTime.now().getHour();
        // Now: between the day's lowest (at dawn) and highest (mid-afternoon).
        int now = today[1] + (int) Math.round((today[2] - today[1]) * Math.sin(Math.PI * Math.max(0, Math.min(hour - 5, 10)) / 20));
        List<Object> daily = new ArrayList<>();
        for (int[] d : days) {
            daily.add(map("minTemperature", d[1], "maxTemperature", d[2], "morningSkyconNum", d[3],
                    "afternoonSkyconNum", d[4], "airQuality", d[5]));
        }
        int sky = hour < 12 ? today[3] : today[4];
        Map<String, Object> realtime = map("temperature", String.valueOf(now), "skycon", ToolTables.SKY[sky],
                "skyconDescription", sky >= 9 ? "未来两小时有降雨，出门记得带伞" : "未来两小时不会下雨，放心出门吧",
                "aqiEnum", today[5], "windSpeed", today[6], "windDirection", windName(ToolTables.PLACES[place][5]),
                "humidity", today[7] + "%", "alertShortTitle", "");
        return map("realtimeData", realtime, "weatherDailyList", daily);
    }

    private static String windName(String code) {
        switch (code) {
            case "3": return "东北风";
            case "5": return "东风";
            case "7": return "东南风";
            case "9": return "南风";
            case "11": return "西南风";
            case "13": return "西风";
            case "15": return "西北风";
            default: return "北风";
        }
    }

    private Object dailyDetail(JsonObject p) {
        int place = place(p);
        List<int[]> days = days(place);
        // daily counts from 1: day 1 is the first of the days (yesterday).
        int index = intParam(p, "daily") - 1;
        if (index < 0 || index >= days.size()) throw new Refused(400, "只有" + days.size() + "天的天气");
        int[] d = days.get(index);
        String[] placeRow = ToolTables.PLACES[place];
        List<Object> hours = new ArrayList<>();
        for (int h = 0; h < 24; h += 3) {
            // Lowest at 05:00, highest at 15:00.
            double t = d[1] + (d[2] - d[1]) * (1 - Math.cos(Math.PI * Math.max(0, Math.min(h - 5, 10)) / 10)) / 2;
            hours.add(map("temperature", String.format(Locale.ROOT, "%.1f", t), "skyconNum", h < 12 ? d[3] : d[4],
                    "windDescNum", Integer.parseInt(placeRow[5]), "windSpeed", d[6], "airQuality", d[5]));
        }
        return map("morningSkyconNum", d[3], "afternoonSkyconNum", d[4], "minTemperature", d[1],
                "maxTemperature", d[2], "airQuality", d[5], "airQualityNum", 25 + 30 * (d[5] - 1),
                "windDescNum", Integer.parseInt(placeRow[5]), "minWind", Math.max(0, d[6] - 1), "maxWind", d[6],
                "humidity", d[7], "ultraviolet", d[4] >= 9 ? "弱" : "中等", "pressure", 1000 + d[7] / 5,
                "visibility", d[4] >= 9 ? "8" : "20", "sunRise", placeRow[3], "sunSet", placeRow[4],
                "futureWeatherList", hours);
    }

    /** A data URL of a silent 8 kHz WAV, a tenth of a second per character of the text. */
    private Object textToAudio(JsonObject p) {
        String text = param(p, "text");
        int samples = 800 * Math.max(1, text.length());
        ByteArrayOutputStream wav = new ByteArrayOutputStream();
        int[] header = {0x46464952, 36 + samples, 0x45564157, 0x20746d66, 16, 0x00010001, 8000, 8000, 0x00080001,
                0x61746164, samples};
        for (int v : header) for (int i = 0; i < 4; i++) wav.write(v >>> (8 * i));
        for (int i = 0; i < samples; i++) wav.write(128);
        return "data:audio/wav;base64," + Base64.getEncoder().encodeToString(wav.toByteArray());
    }

    private Object yearHoliday(JsonObject p) {
        String year = param(p, "year");
        List<Object> list = new ArrayList<>();
        for (String[] row : holidays) {
            if (!row[0].equals(year)) continue;
            LocalDate start = LocalDate.parse(row[2]);
            LocalDate end = LocalDate.parse(row[3]);
            list.add(map("name", row[1], "startDay", row[2], "endDay", row[3],
                    "holiday", String.format(Locale.ROOT, "%02d月%02d号", start.getMonthValue(), start.getDayOfMonth()),
                    "tip", row[4], "dayCount", (int) (end.toEpochDay() - start.toEpochDay()) + 1,
                    "startDayWeek", "星期" + "一二三四五六日".charAt(start.getDayOfWeek().getValue() - 1)));
        }
        if (list.isEmpty()) throw new Refused(404, year + "年的节假日尚未公布");
        return map("list", list);
    }

    /** The events of the day asked for; for a day with none, those of its month. */
    private Object todayInHistory(JsonObject p) {
        String month = String.valueOf(intParam(p, "month"));
        String dayOfMonth = String.valueOf(intParam(p, "day"));
        List<Object> sameDay = new ArrayList<>();
        List<Object> sameMonth = new ArrayList<>();
        for (String[] row : history) {
            if (!row[0].equals(month)) continue;
            Map<String, Object> event = map("date", row[2], "title", row[3]);
            if (row[1].equals(dayOfMonth)) sameDay.add(event); else sameMonth.add(event);
        }
        return sameDay.isEmpty() ? sameMonth : sameDay;
    }

    private static int zodiacIndex(String name) {
        String sign = name.replace("属", "").trim();
        int index = sign.length() == 1 ? ZODIAC_ORDER.indexOf(sign) : -1;
        if (index < 0) throw new Refused(404, "没有这个生肖：" + name);
        return index;
    }

    private Object zodiacQuery(JsonObject p) {
        String[] row = ToolTables.ZODIAC[zodiacIndex(param(p, "keyword"))];
        return map("name", row[0], "fw", row[1], "sz", row[2], "xyh", row[3], "sc", row[4], "ys", row[5],
                "sy", row[6], "aq", row[7]);
    }

    /** Traditional rules: 六合 (indices sum to 1 mod 12), 三合 (4 apart), 六冲 (6 apart), 六害 (sum to 7 mod 12). */
    private Object matchZodiac(JsonObject p) {
        int men = zodiacIndex(param(p, "men"));
        int women = zodiacIndex(param(p, "women"));
        int apart = Math.abs(men - women);
        String verdict;
        int score;
        if ((men + women) % 12 == 1) {
            verdict = "六合，天作之合，相处融洽，彼此扶持";
            score = 95;
        } else if (apart == 4 || apart == 8) {
            verdict = "三合，志趣相投，携手同心，家庭和睦";
            score = 90;
        } else if (apart == 6) {
            verdict = "六冲，性格差异较大，需要多些包容与沟通";
            score = 55;
        } else if ((men + women) % 12 == 7) {
            verdict = "六害，容易因小事产生误会，宜相互体谅";
            score = 60;
        } else if (apart == 0) {
            verdict = "同属相，想法相近，也需避免各不相让";
            score = 75;
        } else {
            verdict = "平和相配，感情稳定，用心经营便能长久";
            score = 80;
        }
        return map("data", "男属" + ZODIAC_ORDER.charAt(men) + "，女属" + ZODIAC_ORDER.charAt(women) + "：" + verdict
                + "。配对指数" + score + "分。");
    }

    /** A score from the pair: the same type fits best, O goes with every type, A with B needs most give and take. */
    private Object matchBlood(JsonObject p) {
        String me = bloodType(param(p, "me"));
        String he = bloodType(param(p, "he"));
        int score = 70;
        if (me.equals(he)) score += 20;
        else if (me.equals("O") || he.equals("O")) score += 10;
        else if ((me + he).equals("AB") || (me + he).equals("BA")) score -= 10;
        String text = score >= 90 ? "性格与观念相近，默契十足"
                : score >= 80 ? "一方包容一方主导，彼此互补"
                : score >= 70 ? "各有主见，多沟通便能和谐相处"
                : "个性差异明显，需要更多理解与耐心";
        return map("content", "女生" + me + "型 × 男生" + he + "型：契合度" + score + "分，" + text + "。");
    }

    private static String bloodType(String value) {
        String type = value.toUpperCase(Locale.ROOT).replace("型", "").trim();
        if (!type.equals("A") && !type.equals("B") && !type.equals("O") && !type.equals("AB")) {
            throw new Refused(400, "未知血型：" + value);
        }
        return type;
    }

    /** The constellation a month and day fall in: the one that began last before it (摩羯座 over new year). */
    private static String[] star(int month, int dayOfMonth) {
        String[] found = null;
        String[] latest = null;
        int date = month * 100 + dayOfMonth;
        for (String[] row : ToolTables.STARS) {
            int start = Integer.parseInt(row[2]) * 100 + Integer.parseInt(row[3]);
            if (start <= date && (found == null || start > Integer.parseInt(found[2]) * 100 + Integer.parseInt(found[3]))) found = row;
            if (latest == null || start > Integer.parseInt(latest[2]) * 100 + Integer.parseInt(latest[3])) latest = row;
        }
        return found != null ? found : latest;
    }

    private Object birthPersonal(JsonObject p) {
        int month = intParam(p, "m");
        int dayOfMonth = intParam(p, "d");
        if (month < 1 || month > 12 || dayOfMonth < 1 || dayOfMonth > LocalDate.of(2024, month, 1).lengthOfMonth()) {
            throw new Refused(400, "日期有误");
        }
        String[] star = star(month, dayOfMonth);
        int number = (month + dayOfMonth - 1) % 9 + 1;
        return map("title", star[0], "content", month + "月" + dayOfMonth + "日出生的人属于" + star[0] + "（" + star[1]
                + "）：" + star[5] + "。生日数字为" + number + "。");
    }

    private Object characterQuestions(JsonObject p) {
        int level = Math.min(intParam(p, "level"), ToolTables.QUESTIONS.length);
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < level; i++) {
            String[] q = ToolTables.QUESTIONS[i];
            list.add(map("q", q[0], "a", q[1], "b", q[2], "ia", q[3], "ib", q[4]));
        }
        return list;
    }

    /** Counts the letters answered on each axis; the more answered letter of each pair makes the type. */
    private Object characterAnalysis(JsonObject p) {
        Map<Character, Integer> counts = new HashMap<>();
        for (String answer : param(p, "answers").split(",")) {
            if (answer.trim().length() == 1) counts.merge(answer.trim().charAt(0), 1, Integer::sum);
        }
        if (counts.isEmpty()) throw new Refused(400, "没有答案");
        StringBuilder type = new StringBuilder();
        for (String pair : new String[]{"EI", "SN", "TF", "JP"}) {
            char a = pair.charAt(0);
            char b = pair.charAt(1);
            type.append(counts.getOrDefault(a, 0) >= counts.getOrDefault(b, 0) ? a : b);
        }
        String letters = type.toString();
        String key = letters.charAt(1) == 'N' ? "N" + letters.charAt(2) : "S" + letters.charAt(3);
        String[] temperament = ToolTables.TEMPERAMENTS[0];
        for (String[] row : ToolTables.TEMPERAMENTS) if (row[0].equals(key)) temperament = row;
        List<Object> traits = new ArrayList<>();
        List<String> desc = new ArrayList<>();
        for (char c : letters.toCharArray()) {
            for (String[] row : ToolTables.LETTERS) {
                if (row[0].charAt(0) == c) {
                    traits.add(map("title", row[1] + "（" + c + "）", "desc", List.of(row[2])));
                    desc.add(row[1] + "：" + row[2]);
                }
            }
        }
        return map("occupation", temperament[1], "alphabet", letters, "summarize", List.of(temperament[2]),
                "desc", desc, "characteristic", traits);
    }

    private static final List<String> STAR_RANGES = List.of("today", "week", "month", "year");

    /** Every constellation (or only "consName") with its fortune for the "type" range (today, week, month, year). */
    private Object starList(JsonObject p) {
        String range = p.has("type") ? param(p, "type") : "today";
        String only = p.has("consName") ? param(p, "consName") : null;
        int rangeIndex = STAR_RANGES.indexOf(range);
        if (rangeIndex < 0) throw new Refused(400, "未知的运势周期：" + range);
        LocalDate date = LocalDate.now();
        long period = rangeIndex == 0 ? date.toEpochDay() : rangeIndex == 1 ? date.toEpochDay() / 7
                : rangeIndex == 2 ? date.getYear() * 12L + date.getMonthValue() : date.getYear();
        String rangeName = "今日本周本月今年".substring(rangeIndex * 2, rangeIndex * 2 + 2);
        String host = p.has("_host") ? p.get("_host").getAsString() : "127.0.0.1:" + port();
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < ToolTables.STARS.length; i++) {
            String[] row = ToolTables.STARS[i];
            if (only != null && !row[0].equals(only)) continue;
            // The ratings follow from the sign, the range and the day (week, month, year) it falls in.
            int seed = (int) Math.floorMod((i + 1) * 7919L + period * 104729L + rangeIndex * 31L, 1_000_003L);
            int all = 1 + seed % 5;
            int work = 1 + seed / 25 % 5;
            int money = 1 + seed / 125 % 5;
            String[] levels = ToolTables.STAR_LEVELS;
            list.add(map("name", row[0], "date", row[1], "attr", ToolTables.STAR_ELEMENTS[Integer.parseInt(row[4])],
                    "manager", ToolTables.STAR_PLANETS[i], "all", all, "love", 1 + seed / 5 % 5, "work", work,
                    "money", money, "health", (60 + seed / 625 % 8 * 5) + "%",
                    "match", ToolTables.STARS[(i + (seed % 2 == 0 ? 4 : 8)) % 12][0],
                    "color", ToolTables.STAR_COLORS[seed % ToolTables.STAR_COLORS.length],
                    "number", String.valueOf(1 + seed / 7 % 9),
                    "summary", row[0] + rangeName + levels[all - 1] + "。" + row[5] + "。",
                    "allDesc", rangeName + "综合运势：" + levels[all - 1], "workDesc", rangeName + "事业运势：" + levels[work - 1],
                    "moneyDesc", rangeName + "财富运势：" + levels[money - 1],
                    "chatList", articles("chat", null, row[0], host), "readList", articles("read", null, row[0], host)));
        }
        if (list.isEmpty()) throw new Refused(404, "没有这个星座：" + only);
        return list;
    }

    /** The articles of a list (chat, read) or of a category, about one constellation or all of them. */
    private static List<Object> articles(String listName, String type, String star, String host) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < ToolTables.STAR_ARTICLES.length; i++) {
            String[] a = ToolTables.STAR_ARTICLES[i];
            if ((listName != null && !a[0].equals(listName)) || (type != null && !a[1].equals(type))) continue;
            list.add(map("image", "http://" + host + "/img/article" + i + ".png", "title", String.format(a[2], star),
                    "date", LocalDate.now().toString(), "type", a[1], "content", String.format(a[3], star)));
        }
        return list;
    }

    private Object articleList(JsonObject p) {
        String host = p.has("_host") ? p.get("_host").getAsString() : "127.0.0.1:" + port();
        return articles(null, param(p, "type"), "各星座", host);
    }

    private Object starTips(JsonObject p) {
        String consName = param(p, "consName");
        String name = param(p, "name");
        for (String[] star : ToolTables.STARS) {
            if (!star[0].equals(consName)) continue;
            for (String[] tip : ToolTables.STAR_TIPS) {
                if (tip[0].equals(name)) return map("text", consName + name + "：" + tip[1 + Integer.parseInt(star[4])]);
            }
        }
        throw new Refused(404, "没有" + consName + "的" + name);
    }

    private Object wallpaperClasses(JsonObject p) {
        String host = p.has("_host") ? p.get("_host").getAsString() : "127.0.0.1:" + port();
        List<Object> list = new ArrayList<>();
        for (String[] row : ToolTables.WALLPAPER_CLASSES) {
            list.add(map("id", Integer.parseInt(row[0]), "name", row[1], "cover", "http://" + host + "/img/cover" + row[0] + ".png",
                    "count", Integer.parseInt(row[2])));
        }
        return map("list", list);
    }

    private Object emoticonClasses() {
        List<Object> records = new ArrayList<>();
        for (String[] row : ToolTables.EMOTICON_CLASSES) records.add(map("id", Integer.parseInt(row[0]), "name", row[1]));
        return map("records", records);
    }

    /** One page (classId, page from 1, pageSize) of a class's pictures; each is served under /img/. */
    private Object imageList(JsonObject p, String kind, String[][] classes) {
        String host = p.has("_host") ? p.get("_host").getAsString() : "127.0.0.1:" + port();
        String classId = String.valueOf(intParam(p, "classId"));
        int page = Math.max(1, p.has("page") ? intParam(p, "page") : 1);
        int pageSize = Math.max(1, p.has("pageSize") ? intParam(p, "pageSize") : 20);
        for (String[] row : classes) {
            if (!row[0].equals(classId)) continue;
            int count = Integer.parseInt(row[2]);
            List<Object> list = new ArrayList<>();
            for (int n = (page - 1) * pageSize + 1; n <= Math.min(count, page * pageSize); n++) {
                list.add(map("id", Integer.parseInt(classId) * 1000 + n, "title", row[1] + n,
                        "url", "http://" + host + "/img/" + kind + classId + "_" + n + ".png"));
            }
            return map("list", list);
        }
        throw new Refused(404, "没有这个分类: " + classId);
    }

    // ---- coins and daily counts ----

    /** A reward of point coins: the balance ("point", worth a yuan per 10 000) and this reward ("receivePoint"). */
    private Map<String, Object> coinData(int point) {
        return map("money", coins / 10000.0, "point", coins, "receivePoint", point);
    }

    /** Adds coins and returns a reward that one reward video can double. */
    private Map<String, Object> reward(int point) {
        Day d = today();
        coins += point;
        String secret = UUID.randomUUID().toString();
        d.secrets.put(secret, point);
        return map("point", coins, "receivePoint", point, "money", coins / 10000.0, "accessDoublePoint", 1,
                "doublePointSecret", secret);
    }

    private Object lotteryCoin(JsonObject p) {
        int index = intParam(p, "index");
        Day d = today();
        if (index < 1 || index > 9) throw new Refused(400, "没有这个红包");
        if (d.packets[index - 1] == 1) throw new Refused(400, "这个红包已经打开了");
        d.packets[index - 1] = 1;
        int point = 10 + (index * 7 + d.date.getDayOfMonth()) % 40;
        coins += point;
        return coinData(point);
    }

    private Object rainTimes() {
        return map("leftCount", today().rainLeft, "videoAddLeftCountNum", today().rainVideosLeft);
    }

    private Object rainVideo(JsonObject p) {
        Day d = today();
        if (d.rainVideosLeft <= 0) throw new Refused(400, "今日看视频加次数已用完");
        d.rainVideosLeft--;
        d.rainLeft++;
        return rainTimes();
    }

    /** One round of the red-packet rain: uses a play and pays 2 coins a caught packet (at most 100 packets). */
    private Object rainCoin(JsonObject p) {
        int count = intParam(p, "count");
        Day d = today();
        if (d.rainLeft <= 0) throw new Refused(400, "今日红包雨次数已用完");
        if (count < 0 || count > 100) throw new Refused(400, "红包数有误");
        d.rainLeft--;
        return reward(2 * count);
    }

    private static final int FLIP_VIDEOS = 5;

    private Object prizeInfo() {
        return map("defaultCount", today().flipsLeft, "videoCount", today().flipVideos, "videoTotalCount", FLIP_VIDEOS);
    }

    private Object flipVideo(JsonObject p) {
        Day d = today();
        if (d.flipVideos >= FLIP_VIDEOS) throw new Refused(400, "今日看视频次数已用完");
        d.flipVideos++;
        d.flipsLeft++;
        return prizeInfo();
    }

    private Object flipCoin(JsonObject p) {
        Day d = today();
        if (d.flipsLeft <= 0) throw new Refused(400, "今日翻卡次数已用完");
        d.flipsLeft--;
        return reward(20 + (coins / 7 + d.flipVideos * 11) % 60);
    }

    private Object doubleCoin(JsonObject p) {
        Integer point = today().secrets.remove(param(p, "doublePointSecret"));
        if (point == null) throw new Refused(400, "奖励已翻倍或已失效");
        coins += point;
        return coinData(point * 2);
    }

    /** Each meal's status now: 1 claimed, 2 claimable (its window is open), 0 missed (claim it late), 3 still to come. */
    private Object meals() {
        int hour = LocalDateTime.now(clock).getHour();
        List<Object> list = new ArrayList<>();
        for (String[] m : ToolTables.MEALS) {
            int status = today().meals.contains(m[0]) ? 1
                    : hour >= Integer.parseInt(m[5]) ? 0 : hour >= Integer.parseInt(m[4]) ? 2 : 3;
            list.add(map("type", Integer.parseInt(m[0]), "filed", m[1], "startTime", m[2], "endTime", m[3],
                    "point", Integer.parseInt(m[6]), "status", status));
        }
        return list;
    }

    /** 1 claimed today, 2 claimable (from 20:00), 0 not yet. */
    private int sleepStatus() {
        return today().meals.contains("0") ? 1 : LocalDateTime.now(clock).getHour() >= 20 ? 2 : 0;
    }

    private Object claimMeal(JsonObject p) {
        String type = param(p, "type");
        if (type.equals("0")) {
            if (sleepStatus() != 2) throw new Refused(400, sleepStatus() == 1 ? "今日已领取" : "20:00后才能领取");
            today().meals.add("0");
            return reward(88);
        }
        for (String[] m : ToolTables.MEALS) {
            if (!m[0].equals(type)) continue;
            if (today().meals.contains(type)) throw new Refused(400, "今日已领取");
            if (LocalDateTime.now(clock).getHour() < Integer.parseInt(m[4])) throw new Refused(400, "还没到饭点");
            today().meals.add(type);
            return reward(Integer.parseInt(m[6]));
        }
        throw new Refused(400, "没有这个饭点");
    }

    // ---- images ----

    /** A 64×64 PNG of one colour. */
    private static byte[] png(int rgb) throws IOException {
        int size = 64;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, i = 0; y < size; y++) {
            raw[i++] = 0;
            for (int x = 0; x < size; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) data.write(buffer, 0, deflater.deflate(buffer));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", data.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        for (int shift = 24; shift >= 0; shift -= 8) out.write(data.length >>> shift);
        out.write(name);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        long value = crc.getValue();
        for (int shift = 24; shift >= 0; shift -= 8) out.write((int) (value >>> shift));
    }
}
