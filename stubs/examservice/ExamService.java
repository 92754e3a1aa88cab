/*
 * Stand-in for the exam web service, which can't be had here: a small working replacement that
 * the app's AppUtils.callWebServiceWithMultiParam talks to. It serves the five methods that the
 * app sends (AppLogin, ForgotPassword, LoadSubjectsNew, LoadQuestionBySubject, SubmitQuestion) as
 * form-encoded POSTs, each answered {"Status","Message","Data"}, from exam-data.json beside this
 * file, keeps the submissions it scores in memory, and serves placeholder.png for image questions.
 * Run by itself: see README.md; the tests start it themselves.
 */
package examservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExamService {

    static final Path DIR = Paths.get("stubs", "examservice");
    private static final String[] QUESTION_FIELDS = {"AutoID", "Exam", "_Level", "Subject", "Question",
            "OptionA", "OptionB", "OptionC", "OptionD", "OptionE", "OptionF", "QuestionAnswer",
            "QuestionDisplayTime", "QuestionMarks", "isImage"};
    private static final String[] IMAGE_FIELDS = {"QImage", "AImage", "BImage", "CImage", "DImage", "EImage", "FImage"};

    private final JsonObject data;
    /** Employee + "/" + subject -> the QuestionDetail array that was submitted. */
    private final Map<String, JsonArray> submissions = new ConcurrentHashMap<>();
    private final HttpServer server;

    private ExamService(int port) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(DIR.resolve("exam-data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static ExamService start(int port) throws IOException {
        ExamService service = new ExamService(port);
        service.server.start();
        return service;
    }

    public void stop() {
        server.stop(0);
    }

    /** The answers that employee submitted for that subject, or null. */
    public JsonArray submission(String employee, String subject) {
        return submissions.get(employee + "/" + subject);
    }

    /** Listens on the port of the app's service_url setting. */
    public static void main(String[] args) throws IOException {
        String strings = new String(Files.readAllBytes(Paths.get("src/main/res/values/strings.xml")), StandardCharsets.UTF_8);
        Matcher setting = Pattern.compile("name=\"service_url\">([^<]+)<").matcher(strings);
        if (!setting.find()) {
            throw new IllegalStateException("no service_url in strings.xml");
        }
        int port = URI.create(setting.group(1)).getPort();
        start(port);
        System.out.println("Exam service stand-in listening on " + setting.group(1));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if ("GET".equals(exchange.getRequestMethod()) && path.endsWith(".png")) {
            Path image = DIR.resolve(Paths.get(path).getFileName().toString());
            send(exchange, Files.exists(image) ? 200 : 404, "image/png", Files.exists(image) ? Files.readAllBytes(image) : new byte[0]);
            return;
        }
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String method = path.substring(path.lastIndexOf('/') + 1);
        JsonObject answer;
        switch (method) {
            case "AppLogin":
                answer = login(form);
                break;
            case "ForgotPassword":
                answer = forgotPassword(form);
                break;
            case "LoadSubjectsNew":
                answer = loadSubjects(form);
                break;
            case "LoadQuestionBySubject":
                answer = loadQuestions(form, "http://" + exchange.getRequestHeaders().getFirst("Host") + "/");
                break;
            case "SubmitQuestion":
                answer = submit(form);
                break;
            default:
                answer = reply(false, "Unknown method " + method, new JsonArray());
        }
        send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonObject reply(boolean status, String message, JsonArray rows) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Status", status ? "True" : "False");
        answer.addProperty("Message", message);
        answer.add("Data", rows);
        return answer;
    }

    private static String text(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null ? "" : value.getAsString();
    }

    private JsonObject employeeByMobile(String mobile) {
        for (JsonElement e : data.getAsJsonArray("employees")) {
            if (text(e.getAsJsonObject(), "Mobile").equals(mobile)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject login(Map<String, String> form) {
        JsonObject employee = employeeByMobile(form.getOrDefault("Mobile", ""));
        if (employee == null || !text(employee, "Password").equals(form.get("Password"))) {
            return reply(false, "Invalid mobile number or password.", new JsonArray());
        }
        JsonObject row = employee.deepCopy();
        row.remove("Password");
        JsonArray rows = new JsonArray();
        rows.add(row);
        return reply(true, "Login successful.", rows);
    }

    private JsonObject forgotPassword(Map<String, String> form) {
        String mobile = form.getOrDefault("Mobile", "");
        if (employeeByMobile(mobile) == null) {
            return reply(false, "The mobile number " + mobile + " is not registered.", new JsonArray());
        }
        return reply(true, "Your password has been sent to " + mobile + ".", new JsonArray());
    }

    /** The questions of that exam and level, of one subject or of every subject (null). */
    private JsonArray questions(Map<String, String> form, String subject) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            if (text(q, "Exam").equals(form.get("Exam")) && text(q, "_Level").equals(form.get("Level"))
                    && (subject == null || text(q, "Subject").equals(subject))) {
                rows.add(q);
            }
        }
        return rows;
    }

    private JsonObject loadSubjects(Map<String, String> form) {
        JsonArray all = questions(form, null);
        JsonArray rows = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("subjects")) {
            JsonObject subject = e.getAsJsonObject();
            for (JsonElement q : all) {
                if (text(q.getAsJsonObject(), "Subject").equals(text(subject, "SubjectID"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("SubjectID", text(subject, "SubjectID"));
                    row.addProperty("SubjectName", text(subject, "SubjectName"));
                    rows.add(row);
                    break;
                }
            }
        }
        return reply(rows.size() > 0, rows.size() > 0 ? "Subjects found." : "No subject is set for your exam.", rows);
    }

    private String examTime(String subjectId) {
        for (JsonElement e : data.getAsJsonArray("subjects")) {
            if (text(e.getAsJsonObject(), "SubjectID").equals(subjectId)) {
                return text(e.getAsJsonObject(), "examTime");
            }
        }
        return "";
    }

    private JsonObject loadQuestions(Map<String, String> form, String imageBase) {
        String subject = form.getOrDefault("subject", "");
        if (submissions.containsKey(form.get("Employee") + "/" + subject)) {
            return reply(false, "You have already submitted this subject.", new JsonArray());
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : questions(form, subject)) {
            JsonObject q = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            for (String field : QUESTION_FIELDS) {
                row.addProperty(field, text(q, field));
            }
            for (String field : IMAGE_FIELDS) {
                row.addProperty(field, text(q, field).isEmpty() ? "" : imageBase + text(q, field));
            }
            row.addProperty("examTime", examTime(subject));
            rows.add(row);
        }
        return reply(true, rows.size() > 0 ? "Questions found." : "No question is set for this subject.", rows);
    }

    private JsonObject submit(Map<String, String> form) {
        String subject = form.getOrDefault("SubjectID", "");
        JsonArray detail = JsonParser.parseString(form.getOrDefault("QuestionDetail", "[]")).getAsJsonArray();
        Map<String, JsonObject> byId = new HashMap<>();
        for (JsonElement e : detail) {
            byId.put(text(e.getAsJsonObject(), "AutoID"), e.getAsJsonObject());
        }
        int totalMarks = 0, obtainMarks = 0, total = 0, attended = 0, right = 0, wrong = 0, seen = 0;
        for (JsonElement e : questions(form, subject)) {
            JsonObject q = e.getAsJsonObject();
            int marks = Integer.parseInt(text(q, "QuestionMarks"));
            totalMarks += marks;
            total++;
            JsonObject given = byId.get(text(q, "AutoID"));
            String answer = given == null ? "" : text(given, "QuestionAttemptedAnswer");
            if (given != null && text(given, "IsSeen").equals("Y")) {
                seen++;
            }
            if (!answer.isEmpty()) {
                attended++;
                if (answer.equalsIgnoreCase(text(q, "QuestionAnswer"))) {
                    right++;
                    obtainMarks += marks;
                } else {
                    wrong++;
                }
            }
        }
        submissions.put(form.get("Employee") + "/" + subject, detail);
        JsonObject row = new JsonObject();
        row.addProperty("TotalMarks", String.valueOf(totalMarks));
        row.addProperty("ObtainMarks", String.valueOf(obtainMarks));
        row.addProperty("TotalQuestion", String.valueOf(total));
        row.addProperty("AttendQuestion", String.valueOf(attended));
        row.addProperty("RightQuestion", String.valueOf(right));
        row.addProperty("WrongQuestion", String.valueOf(wrong));
        row.addProperty("SeenQuestion", String.valueOf(seen));
        row.addProperty("UnSeenQuestion", String.valueOf(total - seen));
        JsonArray rows = new JsonArray();
        rows.add(row);
        return reply(true, "Exam submitted. You scored " + obtainMarks + " of " + totalMarks + " marks.", rows);
    }
}
