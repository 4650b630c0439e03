// A small working replacement for the school's HTTP server, for tests and local runs; it is not the real server.
package schoolserver;

import com.google.gson.Gson;
import com.lorvetia.ets.webservice.model.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * Serves the app's /androidclient/ calls on 127.0.0.1 from a JSON data file (default
 * stubs/school-data.json). The data is loaded once at start and every change stays in memory, so
 * each started server begins from the file again. Every reply is computed from that state and the
 * request: the *.do calls answer a JSON array holding one AndroidResult, getAndroidVersion.do
 * answers XML, and download/ and notice/ serve the update file and the notice pages.
 */
public class SchoolServer {

	static final String PREFIX = "/androidclient/";
	static final String EXPIRED = "登录已失效，请重新登录！";
	static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
	/** Calls that send userid and token; they are refused without the token of the last login. */
	static final Set<String> WITH_TOKEN = Set.of("saveUserInfo.do", "getYhmsgList.do", "yueDuYhmsg.do",
			"getHzTzList.do", "getHzTzqzList.do", "getQzYhtzcjList.do", "getHzTzmkList.do",
			"getHzTzqzmkList.do", "getQzMkYhtzcjList.do", "getZuoYeFaBuTzList.do", "getMyShoolClassList.do",
			"faBuZuoYe.do", "getMyYhtzcjList.do");

	/** The shape of the data file; field names are the JSON keys. */
	static class Data {
		List<User> users;
		Map<String, String> grades; // njid -> 年级简称
		Map<String, String> categories; // fblbid -> 发布类别名称
		List<AndroidQyQz> classes;
		List<Student> students;
		List<Test> homework;
		List<Test> exams;
		List<Post> homeworkPosts; // homework posted to one class (qzid)
		List<Post> examPosts; // exams posted to one grade (njid)
		List<Result> results;
		List<xtgg> notices;
		Map<String, List<yhmsg>> messages; // login id -> messages
		String support;
		Version version;
	}

	/** A login; a teacher lists the qzids of the classes they teach. profile.member_no is the login id. */
	static class User { String pwd; List<String> classes; AndroidUserInfo profile; }

	/** One pupil of a class (qzid); a student login is found here by member_no. */
	static class Student { String memberid, member_no, member_mc, qzid; }

	/** A homework or exam (题组); njidstr lists the grades it suits, fblbid its category. */
	static class Test { String tzid, tz_no, tz_mc, tz_jc, tz_fs, tzxsmc, tz_cjsj, tz_cjr, njidstr, fblbid; }

	/** A posting: homework to one class (qzid), or an exam to one grade (njid). */
	static class Post { String tzid, qzid, njid, fbsj, fbr; }

	/** One pupil's result: score, submit time yyyyMMddHHmmss and minutes used. */
	static class Result { String member_no, tzid, cj, tjsj, wcys; }

	/** The update: the served file is content repeated repeat times, named file; chunked serves it without a length. */
	static class Version { String versioncode, version, description, appname, file, content; int repeat; boolean chunked; }

	/** Totals of one 题组 over a set of classes. */
	static class Stats {
		int done, students;
		double sum, minutes, high = -Double.MAX_VALUE, low = Double.MAX_VALUE;

		void add(Result r) {
			double score = number(r.cj);
			done++;
			sum += score;
			minutes += number(r.wcys);
			high = Math.max(high, score);
			low = Math.min(low, score);
		}

		String wcrs() { return String.valueOf(done); }
		String pjf() { return done == 0 ? "0" : fmt(sum / done); }
		String zgf() { return done == 0 ? "0" : fmt(high); }
		String zdf() { return done == 0 ? "0" : fmt(low); }
		String pjys() { return done == 0 ? "0" : fmt(minutes / done); }
		String wcl() { return students == 0 ? "0" : fmt(100.0 * done / students); }

		/** Hands the totals to six setters: count, average, high, low, average minutes, rate in per cent. */
		void into(Consumer<String> wcrs, Consumer<String> pjf, Consumer<String> zgf, Consumer<String> zdf,
				Consumer<String> pjys, Consumer<String> wcl) {
			wcrs.accept(wcrs());
			pjf.accept(pjf());
			zgf.accept(zgf());
			zdf.accept(zdf());
			pjys.accept(pjys());
			wcl.accept(wcl());
		}
	}

	private final Gson gson = new Gson();
	private final Data data;
	private final HttpServer server;
	private final Map<String, String> tokens = new HashMap<>();

	private SchoolServer(Data data, int port) throws IOException {
		this.data = data;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Loads dataFile and serves it on 127.0.0.1:port (0 picks a free port). */
	public static SchoolServer start(int port, String dataFile) throws IOException {
		String json = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
		return new SchoolServer(new Gson().fromJson(json, Data.class), port);
	}

	public int getPort() { return server.getAddress().getPort(); }

	public void stop() { server.stop(0); }

	/** Arguments: port [dataFile]; dataFile defaults to stubs/school-data.json. */
	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		String file = args.length > 1 ? args[1] : "stubs/school-data.json";
		SchoolServer s = start(port, file);
		System.out.println("SchoolServer serving " + file + " at http://127.0.0.1:" + s.getPort() + PREFIX);
	}

	// ---------------------------------------------------------------- HTTP

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			String host = ex.getRequestHeaders().getFirst("Host");
			if (host == null || host.isEmpty()) {
				host = "127.0.0.1:" + getPort();
			}
			if (!path.startsWith(PREFIX)) {
				send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
				return;
			}
			String name = path.substring(PREFIX.length());
			Map<String, String> p = params(ex);
			synchronized (this) {
				if (name.equals("getAndroidVersion.do")) {
					send(ex, 200, "text/xml;charset=utf-8", versionXml(host).getBytes(StandardCharsets.UTF_8));
				} else if (name.startsWith("download/") && data.version != null
						&& name.substring(9).equals(data.version.file)) {
					byte[] file = updateFile();
					send(ex, 200, "application/vnd.android.package-archive", file, data.version.chunked ? 0 : file.length);
				} else if (name.startsWith("notice/") && notice(name.substring(7)) != null) {
					xtgg n = notice(name.substring(7));
					String html = "<html><head><meta charset=\"utf-8\"><title>" + esc(n.getXtgg_mc()) + "</title></head><body><h3>"
							+ esc(n.getXtgg_mc()) + "</h3><p>" + esc(n.getXtgg_nr()) + "</p></body></html>";
					send(ex, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
				} else {
					AndroidResult r = answer(name, p, host);
					if (r == null) {
						send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
					} else {
						byte[] body = gson.toJson(Collections.singletonList(r)).getBytes(StandardCharsets.UTF_8);
						send(ex, 200, "application/json;charset=utf-8", body);
					}
				}
			}
		} catch (RuntimeException e) {
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	/** Form fields of the query string and of a url-encoded body, decoded as UTF-8. */
	private static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> p = new HashMap<>();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String query = ex.getRequestURI().getRawQuery();
		for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
			int eq = part.indexOf('=');
			if (eq > 0) {
				p.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return p;
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		send(ex, status, type, body, body.length);
	}

	/** A length of 0 sends the body chunked, with no Content-Length. */
	private static void send(HttpExchange ex, int status, String type, byte[] body, long length) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	// ---------------------------------------------------------------- the calls

	private AndroidResult answer(String name, Map<String, String> p, String host) {
		if (name.equals("login.do")) {
			return login(p);
		} else if (name.equals("getXtggList.do")) {
			return notices(p, host);
		} else if (name.equals("getSupportMessage.do")) {
			AndroidResult r = ok(null);
			r.setSupportMessage(data.support);
			return r;
		} else if (!WITH_TOKEN.contains(name)) {
			return null;
		}
		User u = user(p.get("userid"));
		String token = p.get("token");
		if (u == null || token == null || !token.equals(tokens.get(p.get("userid")))) {
			return fail(EXPIRED);
		}
		boolean teacher = "true".equals(u.profile.getIsTeacher());
		switch (name) {
		case "saveUserInfo.do": return saveUserInfo(u, p);
		case "getYhmsgList.do": return messages(u, p);
		case "yueDuYhmsg.do": return readMessage(u, p.get("yhmsgid"));
		case "getHzTzList.do": return homeworkList(u, p);
		case "getHzTzqzList.do": return homeworkClasses(u, p);
		case "getQzYhtzcjList.do": return homeworkResults(u, p);
		case "getHzTzmkList.do": return examList(u, p);
		case "getHzTzqzmkList.do": return examClasses(u, p);
		case "getQzMkYhtzcjList.do": return examResults(u, p);
		case "getMyYhtzcjList.do": return myResults(u, p);
		default: break;
		}
		if (!teacher) {
			return fail("只有教师可以发布作业！");
		}
		switch (name) {
		case "getZuoYeFaBuTzList.do": return postableHomework(p);
		case "getMyShoolClassList.do": return myClasses(u, p);
		default: return postHomework(u, p.get("tzids"), p.get("qzids"));
		}
	}

	private AndroidResult login(Map<String, String> p) {
		User u = user(p.get("userid"));
		if (u == null || u.pwd == null || !u.pwd.equals(p.get("pwd"))) {
			return fail("用户名或密码错误！");
		}
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(u.profile.getMember_no(), token);
		AndroidResult r = ok(token);
		r.setAndroidUserInfo(u.profile);
		r.setUserid(u.profile.getMember_no());
		r.setUsername(u.profile.getMember_mc());
		return r;
	}

	private AndroidResult saveUserInfo(User u, Map<String, String> p) {
		AndroidUserInfo info = u.profile;
		info.setMember_mc(p.getOrDefault("member_mc", info.getMember_mc()));
		info.setGrzh_nc(p.getOrDefault("grzh_nc", info.getGrzh_nc()));
		info.setMember_zjno(p.getOrDefault("member_zjno", info.getMember_zjno()));
		info.setMember_email(p.getOrDefault("member_email", info.getMember_email()));
		info.setMember_phone(p.getOrDefault("member_phone", info.getMember_phone()));
		AndroidResult r = ok("保存成功！");
		r.setAndroidUserInfo(info);
		return r;
	}

	/** The num newest notices; a URL starting with / is made an address on this server. */
	private AndroidResult notices(Map<String, String> p, String host) {
		List<xtgg> all = new ArrayList<>(data.notices);
		all.sort(Comparator.comparing(xtgg::getXtgg_fbsj).reversed());
		int num = (int) number(p.get("num"));
		ArrayList<xtgg> list = new ArrayList<>();
		for (xtgg n : all.subList(0, num > 0 ? Math.min(num, all.size()) : all.size())) {
			xtgg c = gson.fromJson(gson.toJson(n), xtgg.class); // a copy, so the stored URL stays as written
			String url = n.getXtgg_url() == null ? "" : n.getXtgg_url();
			c.setXtgg_url(url.startsWith("/") ? "http://" + host + url : url);
			list.add(c);
		}
		AndroidResult r = ok(null);
		r.setTotalCount(all.size());
		r.setXtggList(list);
		return r;
	}

	private AndroidResult messages(User u, Map<String, String> p) {
		return paged(userMessages(u), p, AndroidResult::setYhmsgList);
	}

	private AndroidResult readMessage(User u, String id) {
		for (yhmsg m : userMessages(u)) {
			if (String.valueOf(m.getYhmsgid()).equals(id)) {
				m.setYhmsg_status(2);
				m.setStatus_mc("已读");
				AndroidResult r = ok(null);
				r.setYhmsgList(new ArrayList<>(List.of(m)));
				return r;
			}
		}
		return fail("消息不存在！");
	}

	/** One row per homework posted to the user's classes, newest posting first. */
	private AndroidResult homeworkList(User u, Map<String, String> p) {
		Map<String, List<Post>> byTest = new LinkedHashMap<>();
		for (Post post : visibleHomeworkPosts(u, null)) {
			byTest.computeIfAbsent(post.tzid, k -> new ArrayList<>()).add(post);
		}
		List<AndroidHzTz> rows = new ArrayList<>();
		for (List<Post> posts : byTest.values()) {
			Test t = test(data.homework, posts.get(0).tzid);
			Post last = Collections.max(posts, Comparator.comparing((Post x) -> x.fbsj));
			Stats s = stats(t.tzid, posts.stream().map(x -> x.qzid).toList());
			AndroidHzTz h = new AndroidHzTz();
			h.setTzqz_tzid(t.tzid);
			h.setTzqz_fblbid(t.fblbid);
			s.into(h::setTzqz_wcrs, h::setTzqz_pjf, h::setTzqz_zgf, h::setTzqz_zdf,
					h::setTzqz_pjys, h::setWcl);
			names(t, h::setTz_no, h::setTz_mc, h::setTz_jc, h::setTz_fs);
			h.setTzxsmc(t.tzxsmc);
			h.setFbsj(last.fbsj);
			h.setFbr(last.fbr);
			rows.add(h);
		}
		rows.sort(Comparator.comparing(AndroidHzTz::getFbsj).reversed());
		return paged(rows, p, AndroidResult::setAndroidHzTzList);
	}

	/** The same totals for each class the homework was posted to. */
	private AndroidResult homeworkClasses(User u, Map<String, String> p) {
		Test t = test(data.homework, p.get("tzqz_tzid"));
		if (t == null || !matches(t.fblbid, p.get("tzqz_fblbid"))) {
			return fail("该作业不存在！");
		}
		List<AndroidHzTzqz> rows = new ArrayList<>();
		for (Post post : visibleHomeworkPosts(u, t.tzid)) {
			AndroidQyQz c = schoolClass(post.qzid);
			Stats s = stats(t.tzid, List.of(post.qzid));
			AndroidHzTzqz h = new AndroidHzTzqz();
			h.setTzqz_tzid(t.tzid);
			h.setTzqz_qzid(post.qzid);
			h.setTzqz_fblbid(t.fblbid);
			s.into(h::setTzqz_wcrs, h::setTzqz_pjf, h::setTzqz_zgf, h::setTzqz_zdf,
					h::setTzqz_pjys, h::setWcl);
			names(t, h::setTz_no, h::setTz_mc, h::setTz_jc, h::setTz_fs);
			h.setTzxsmc(t.tzxsmc);
			h.setQz_no(c.getQz_no());
			h.setQz_mc(c.getQz_mc());
			h.setFbsj(post.fbsj);
			h.setFbr(post.fbr);
			rows.add(h);
		}
		rows.sort(Comparator.comparing(AndroidHzTzqz::getQz_no));
		return paged(rows, p, AndroidResult::setAndroidHzTzqzList);
	}

	private AndroidResult homeworkResults(User u, Map<String, String> p) {
		Test t = test(data.homework, p.get("tzqz_tzid"));
		if (t == null || !matches(t.fblbid, p.get("tzqz_fblbid"))) {
			return fail("该作业不存在！");
		}
		String qzid = p.get("tzqz_qzid");
		if (visibleHomeworkPosts(u, t.tzid).stream().noneMatch(x -> x.qzid.equals(qzid))) {
			return fail("该作业没有发布到该班级！");
		}
		return paged(classResults(t, qzid), p, AndroidResult::setAndroidYhtzcjList);
	}

	/** One row per exam posted to a grade the user has a class in, newest first. */
	private AndroidResult examList(User u, Map<String, String> p) {
		List<AndroidHzTzmk> rows = new ArrayList<>();
		for (Post post : visibleExamPosts(u)) {
			Test t = test(data.exams, post.tzid);
			Stats s = stats(t.tzid, gradeClasses(post.njid));
			AndroidHzTzmk h = new AndroidHzTzmk();
			h.setTzqzmk_tzid(t.tzid);
			h.setTzqzmk_njid(post.njid);
			h.setTzqzmk_fblbid(t.fblbid);
			h.setTzqzmk_fbsj(post.fbsj);
			h.setTzqzmk_fbr(post.fbr);
			s.into(h::setTzqzmk_wcrs, h::setTzqzmk_pjf, h::setTzqzmk_zgf, h::setTzqzmk_zdf,
					h::setTzqzmk_pjys, h::setWcl);
			names(t, h::setTz_no, h::setTz_mc, h::setTz_jc, h::setTz_fs);
			h.setNj_jc(data.grades.get(post.njid));
			rows.add(h);
		}
		rows.sort(Comparator.comparing(AndroidHzTzmk::getTzqzmk_fbsj).reversed());
		return paged(rows, p, AndroidResult::setAndroidHzTzmkList);
	}

	/** The exam's totals for each class of the grade it was posted to. */
	private AndroidResult examClasses(User u, Map<String, String> p) {
		Post post = examPost(u, p);
		if (post == null) {
			return fail("该考试不存在！");
		}
		Test t = test(data.exams, post.tzid);
		List<AndroidHzTzqzmk> rows = new ArrayList<>();
		for (String qzid : gradeClasses(post.njid)) {
			AndroidQyQz c = schoolClass(qzid);
			Stats s = stats(t.tzid, List.of(qzid));
			AndroidHzTzqzmk h = new AndroidHzTzqzmk();
			h.setTzqzmk_tzid(t.tzid);
			h.setTzqzmk_qzid(qzid);
			h.setTzqzmk_njid(post.njid);
			h.setTzqzmk_fblbid(t.fblbid);
			h.setTzqzmk_fbsj(post.fbsj);
			h.setTzqzmk_fbr(post.fbr);
			s.into(h::setTzqzmk_wcrs, h::setTzqzmk_pjf, h::setTzqzmk_zgf, h::setTzqzmk_zdf,
					h::setTzqzmk_pjys, h::setWcl);
			names(t, h::setTz_no, h::setTz_mc, h::setTz_jc, h::setTz_fs);
			h.setNj_jc(data.grades.get(post.njid));
			h.setQz_no(c.getQz_no());
			h.setQz_mc(c.getQz_mc());
			rows.add(h);
		}
		return paged(rows, p, AndroidResult::setAndroidHzTzqzmkList);
	}

	private AndroidResult examResults(User u, Map<String, String> p) {
		Post post = examPost(u, p);
		if (post == null) {
			return fail("该考试不存在！");
		}
		String qzid = p.get("tzqzmk_qzid");
		if (!gradeClasses(post.njid).contains(qzid)) {
			return fail("该班级不在该考试的年级中！");
		}
		return paged(classResults(test(data.exams, post.tzid), qzid), p, AndroidResult::setAndroidYhtzcjList);
	}

	/** The user's own results, newest first. */
	private AndroidResult myResults(User u, Map<String, String> p) {
		List<AndroidYhtzcj> rows = new ArrayList<>();
		Student st = student(u.profile.getMember_no());
		for (Result res : data.results) {
			Test t = test(data.homework, res.tzid) != null ? test(data.homework, res.tzid) : test(data.exams, res.tzid);
			if (st != null && st.member_no.equals(res.member_no) && t != null) {
				rows.add(yhtzcj(st, res, t));
			}
		}
		rows.sort(Comparator.comparing(AndroidYhtzcj::getYhtzcj_tjsj).reversed());
		return paged(rows, p, AndroidResult::setAndroidYhtzcjList);
	}

	/** All homework, with the grades each suits and the classes it has been posted to. */
	private AndroidResult postableHomework(Map<String, String> p) {
		List<AndroidTkTz> rows = new ArrayList<>();
		for (Test t : data.homework) {
			List<String> posted = data.homeworkPosts.stream().filter(x -> x.tzid.equals(t.tzid)).map(x -> x.qzid).toList();
			AndroidTkTz k = new AndroidTkTz();
			k.setTzid(t.tzid);
			k.setTz_mc(t.tz_mc);
			k.setTz_jc(t.tz_jc);
			k.setTz_cjsj(t.tz_cjsj);
			k.setTz_cjr(t.tz_cjr);
			k.setTz_fs(t.tz_fs);
			k.setNjidstr(t.njidstr);
			k.setYiFaBu(String.valueOf(!posted.isEmpty()));
			k.setFaBuQzidStr(String.join(",", posted));
			rows.add(k);
		}
		return paged(rows, p, AndroidResult::setAndroidTkTzList);
	}

	private AndroidResult myClasses(User u, Map<String, String> p) {
		List<AndroidQyQz> rows = myClassIds(u).stream().map(this::schoolClass).filter(Objects::nonNull).toList();
		return paged(rows, p, AndroidResult::setAndroidQyQzList);
	}

	/** Posts each homework of tzids to each class of qzids, now and by this teacher. */
	private AndroidResult postHomework(User u, String tzids, String qzids) {
		if (tzids == null || tzids.isEmpty() || qzids == null || qzids.isEmpty()) {
			return fail("请选择作业和班级！");
		}
		List<Post> posts = new ArrayList<>();
		String now = LocalDateTime.now().format(STAMP);
		for (String tzid : tzids.split(",")) {
			Test t = test(data.homework, tzid.trim());
			if (t == null) {
				return fail("该作业不存在！");
			}
			for (String qzid : qzids.split(",")) {
				AndroidQyQz c = schoolClass(qzid.trim());
				if (c == null || !myClassIds(u).contains(c.getQzid())) {
					return fail("只能发布到自己的班级！");
				}
				if (Arrays.stream(String.valueOf(t.njidstr).split(",")).noneMatch(nj -> !nj.isEmpty() && c.getQz_njid().endsWith(nj))) {
					return fail("该作业不适合" + c.getQz_mc() + "！");
				}
				if (data.homeworkPosts.stream().anyMatch(x -> x.tzid.equals(t.tzid) && x.qzid.equals(c.getQzid()))) {
					return fail("该作业已发布到" + c.getQz_mc() + "，不能重复发布！");
				}
				Post post = new Post();
				post.tzid = t.tzid;
				post.qzid = c.getQzid();
				post.fbsj = now;
				post.fbr = u.profile.getMember_mc();
				posts.add(post);
			}
		}
		data.homeworkPosts.addAll(posts);
		return ok("发布成功！");
	}

	private String versionXml(String host) {
		Version v = data.version;
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<info>\n"
				+ "\t<versioncode>" + esc(v.versioncode) + "</versioncode>\n"
				+ "\t<version>" + esc(v.version) + "</version>\n"
				+ "\t<description>" + esc(v.description) + "</description>\n"
				+ "\t<appurl>" + esc("http://" + host + PREFIX + "download/" + v.file) + "</appurl>\n"
				+ "\t<appname>" + esc(v.appname) + "</appname>\n</info>\n";
	}

	private byte[] updateFile() {
		return data.version.content.repeat(Math.max(1, data.version.repeat)).getBytes(StandardCharsets.UTF_8);
	}

	// ---------------------------------------------------------------- lookups

	private static AndroidResult ok(String msg) { return reply("success", msg); }

	private static AndroidResult fail(String msg) { return reply("error", msg); }

	private static AndroidResult reply(String flag, String msg) {
		AndroidResult r = new AndroidResult();
		r.setFlag(flag);
		r.setMsg(msg);
		return r;
	}

	/** A success holding the pageNo'th page (from 1) of pageSize rows, or every row without a pageSize. */
	private static <T> AndroidResult paged(List<T> all, Map<String, String> p, BiConsumer<AndroidResult, ArrayList<T>> set) {
		AndroidResult r = ok(null);
		int size = (int) number(p.get("pageSize"));
		int no = Math.max(1, (int) number(p.get("pageNo")));
		if (size <= 0) {
			size = Math.max(1, all.size());
		}
		int from = (int) Math.min(all.size(), (long) (no - 1) * size);
		r.setTotalCount(all.size());
		r.setPageNo(no);
		r.setPageSize(size);
		set.accept(r, new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
		return r;
	}

	private User user(String id) {
		return first(data.users, u -> u.profile.getMember_no().equals(id));
	}

	private Student student(String memberNo) {
		return first(data.students, s -> s.member_no.equals(memberNo));
	}

	private AndroidQyQz schoolClass(String qzid) {
		return first(data.classes, c -> c.getQzid().equals(qzid));
	}

	private static Test test(List<Test> tests, String tzid) {
		return first(tests, t -> t.tzid.equals(tzid));
	}

	private xtgg notice(String id) {
		return first(data.notices, n -> String.valueOf(n.getXtggid()).equals(id));
	}

	private Result result(String memberNo, String tzid) {
		return first(data.results, r -> r.member_no.equals(memberNo) && r.tzid.equals(tzid));
	}

	private static <T> T first(List<T> list, Predicate<T> test) {
		return list.stream().filter(test).findFirst().orElse(null);
	}

	private List<yhmsg> userMessages(User u) {
		List<yhmsg> list = data.messages.get(u.profile.getMember_no());
		return list == null ? new ArrayList<>() : list;
	}

	/** A teacher's own classes, or the class a student is in. */
	private List<String> myClassIds(User u) {
		if ("true".equals(u.profile.getIsTeacher())) {
			return u.classes == null ? List.of() : u.classes;
		}
		Student s = student(u.profile.getMember_no());
		return s == null ? List.of() : List.of(s.qzid);
	}

	private List<String> gradeClasses(String njid) {
		return data.classes.stream().filter(c -> c.getQz_njid().equals(njid)).map(AndroidQyQz::getQzid).toList();
	}

	private List<Post> visibleHomeworkPosts(User u, String tzid) {
		List<String> mine = myClassIds(u);
		return data.homeworkPosts.stream()
				.filter(x -> mine.contains(x.qzid) && (tzid == null || x.tzid.equals(tzid))).toList();
	}

	private List<Post> visibleExamPosts(User u) {
		List<String> grades = myClassIds(u).stream().map(this::schoolClass).filter(Objects::nonNull)
				.map(AndroidQyQz::getQz_njid).toList();
		return data.examPosts.stream().filter(x -> grades.contains(x.njid)).toList();
	}

	/** The visible exam post named by tzqzmk_tzid, _njid, _fblbid and (when given) _fbsj. */
	private Post examPost(User u, Map<String, String> p) {
		for (Post post : visibleExamPosts(u)) {
			Test t = test(data.exams, post.tzid);
			if (post.tzid.equals(p.get("tzqzmk_tzid")) && post.njid.equals(p.get("tzqzmk_njid"))
					&& matches(t.fblbid, p.get("tzqzmk_fblbid")) && matches(post.fbsj, p.get("tzqzmk_fbsj"))) {
				return post;
			}
		}
		return null;
	}

	private Stats stats(String tzid, List<String> qzids) {
		Stats s = new Stats();
		for (Student st : data.students) {
			if (qzids.contains(st.qzid)) {
				s.students++;
				Result r = result(st.member_no, tzid);
				if (r != null) {
					s.add(r);
				}
			}
		}
		return s;
	}

	/** The results of one class for one 题组, best score first. */
	private List<AndroidYhtzcj> classResults(Test t, String qzid) {
		List<AndroidYhtzcj> rows = new ArrayList<>();
		for (Student st : data.students) {
			Result r = st.qzid.equals(qzid) ? result(st.member_no, t.tzid) : null;
			if (r != null) {
				rows.add(yhtzcj(st, r, t));
			}
		}
		rows.sort(Comparator.comparingDouble((AndroidYhtzcj y) -> -number(y.getYhtzcj_cj()))
				.thenComparing(AndroidYhtzcj::getMember_no));
		return rows;
	}

	private AndroidYhtzcj yhtzcj(Student st, Result r, Test t) {
		AndroidYhtzcj y = new AndroidYhtzcj();
		y.setYhtzcjid(String.valueOf(data.results.indexOf(r) + 1));
		y.setYhtzcj_memberid(st.memberid);
		y.setYhtzcj_tzid(t.tzid);
		y.setYhtzcj_tjsj(r.tjsj);
		y.setYhtzcj_cj(r.cj);
		y.setYhtzcj_fblbid(t.fblbid);
		y.setTz_mc(t.tz_mc);
		y.setTz_jc(t.tz_jc);
		y.setTzxsmc(t.tzxsmc);
		y.setFblb_mc(data.categories.get(t.fblbid));
		y.setMember_no(st.member_no);
		y.setMember_mc(st.member_mc);
		y.setWcys(r.wcys);
		return y;
	}

	private static void names(Test t, Consumer<String> no, Consumer<String> mc, Consumer<String> jc, Consumer<String> fs) {
		no.accept(t.tz_no);
		mc.accept(t.tz_mc);
		jc.accept(t.tz_jc);
		fs.accept(t.tz_fs);
	}

	/** An empty or missing request value matches anything. */
	private static boolean matches(String value, String wanted) {
		return wanted == null || wanted.isEmpty() || wanted.equals(value);
	}

	private static double number(String s) {
		try {
			return s == null ? 0 : Double.parseDouble(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** At most one decimal, none when whole: 85.25 gives "85.3", 86.0 gives "86". */
	static String fmt(double d) {
		return BigDecimal.valueOf(d).setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
	}

	private static String esc(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
