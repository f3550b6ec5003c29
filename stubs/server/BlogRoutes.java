// Local server stand-in: the blog side: subjects and topics, feeds, hot topics, likes, favourites,
// subscriptions, and the comments of every kind of item with their reply threads.
package server;

import static server.Store.bump;
import static server.Store.num;
import static server.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registers every blog route in the constructor through on, list and toggle, with the handlers
 * keeping their data in Store tables such as articles, feeds, topics, comments and messages.
 * Comments of every kind share the comments table and are told apart by masterType and masterId; a
 * reply also carries refCommentId. The three maps below tie those master types to tables, counters
 * and screens.
 */
final class BlogRoutes extends Routes {
    /** Where each kind of commented item keeps its comment counter: table, id field, counter. */
    private static final Map<String, String[]> MASTERS = new HashMap<>();

    static {
        // Subjects and topics are both rows of articles, so comments on either bump the same
        // commentCount.
        MASTERS.put("subject", new String[]{"articles", "itemId", "commentCount"});
        MASTERS.put("topic", new String[]{"articles", "itemId", "commentCount"});
        MASTERS.put("relic", new String[]{"relics", "id", "relicSta.commentTotal"});
        // The numeric keys are master types as the requests send them. 5 is a feed, the same
        // number that feed/userdocument gives a post as its documentType, and feedSta.commentTotal
        // names the counter inside the feedSta object that publishFeed builds.
        MASTERS.put("5", new String[]{"feeds", "feedId", "feedSta.commentTotal"});
        MASTERS.put("7", new String[]{"productNews", "id", "commentTotal"});
        MASTERS.put("11", new String[]{"creations", "creationId", "creationSta.commentTotal"});
        MASTERS.put("18", new String[]{"artworks", "id", "commentTotal"});
        MASTERS.put("22", new String[]{"chapters", "id", "commentTotal"});
    }

    /**
     * What a repost of another kind of item quotes, by its refType: table, id field, name, picture
     * and, for an item of a user, its owner; an article also gives its type as the quoted feed type.
     */
    private static final Map<String, String[]> REPOSTED = new HashMap<>();

    static {
        // Entries have four to six fields: index 4 (the owner) and index 5 (the article type)
        // exist only on some, and publishFeed checks the length before reading them. For example,
        // refType 6 (brands) quotes merchantName and coverUrl, with no userInfo and refFeedType 0.
        REPOSTED.put("3", new String[]{"articles", "itemId", "itemTitle", "picUrls", "userId", "type"});
        REPOSTED.put("4", new String[]{"articles", "itemId", "itemTitle", "picUrls", "userId", "type"});
        REPOSTED.put("6", new String[]{"brands", "merchantId", "merchantName", "coverUrl"});
        REPOSTED.put("7", new String[]{"productNews", "newsId", "title", "coverUrl"});
        REPOSTED.put("8", new String[]{"crowdfunding", "crowdFundingId", "crowdFundingName", "coverUrl"});
        REPOSTED.put("10", new String[]{"specials", "id", "title", "coverUrl"});
        REPOSTED.put("11", new String[]{"creations", "creationId", "title", "coverUrlsMeta", "userId"});
        REPOSTED.put("12", new String[]{"artists", "id", "title", "coverUrl"});
        REPOSTED.put("14", new String[]{"auctions", "id", "title", "coverUrl"});
        REPOSTED.put("16", new String[]{"customArtworks", "id", "title", "coverUrl"});
        REPOSTED.put("18", new String[]{"artworks", "id", "title", "coverUrl"});
        REPOSTED.put("20", new String[]{"artistNews", "id", "title", "coverUrl"});
        REPOSTED.put("21", new String[]{"courses", "courseId", "title", "coverUrl"});
        REPOSTED.put("23", new String[]{"manualArts", "id", "title", "coverUrl"});
    }

    /**
     * The kinds that the goods screens list comments by (product news 6, creation 7, artwork 8) and
     * the chapter screens (chapter 9), as they are stored.
     */
    private static final Map<String, String> LISTED_AS = new HashMap<>();

    static {
        // v2/comment/list accepts a comment stored under either the requested masterType or the
        // kind mapped here. So masterType 8 finds comments stored as 8 or as 18 (artworks).
        LISTED_AS.put("6", "7");
        LISTED_AS.put("7", "11");
        LISTED_AS.put("8", "18");
        LISTED_AS.put("9", "22");
    }

    /**
     * The mark names given to store.flag here are the same ones the toggles below set, such as
     * article.like for subject/like and topic.subscribe for topic/subscribe, so the two must
     * change together.
     */
    BlogRoutes(Store store, Map<String, Handler> routes) {
        super(store, routes);
        store.flag("articles", "isLiked", "itemId", "article.like");
        store.join("articles", "userInfo", "userId");
        store.flag("feeds", "isLike", "feedId", "feed.vote");
        store.flag("feeds", "isFavorited", "feedId", "feed.favorite");
        store.join("feeds", "userInfo", "userId");
        store.flag("topics", "subscribeType", "topicId", "topic.subscribe");

        // subjects and topics of the older article kind
        for (String kind : new String[]{"subject", "topic"}) {
            // Every fetch of the item counts as one view. The item is returned under the route's
            // own kind, "subject" or "topic", beside its author's user view.
            on(kind + "/little", call -> {
                JsonObject article = require("articles", "itemId", call.str("id"));
                bump(article, "viewCount", 1);
                return object(kind, store.view("articles", article, call.userId),
                        "user", store.userView(num(article, "userId"), call.userId));
            });
            // Like and unlike share the article.like mark and the likeCount counter. They pass a
            // fixed on or off where other toggles name a request field (status, type, voteType).
            toggle(kind + "/like", "article.like", "articles", "itemId", "id", "on", "likeCount");
            toggle(kind + "/unlike", "article.like", "articles", "itemId", "id", "off", "likeCount");
            commentRoutes(kind);
        }
        // Relics get the same five comment routes, but their comments are deleted by the commentId
        // field, while comment/delete below reads id.
        commentRoutes("relic");
        on("relic/comment/delete", call -> deleteComment(call, call.str("commentId")));

        // feeds
        list("feed/topicfeedlist", "feeds").eq("topicId", "topicId").eq("filerUserId", "userId").newestFirst("publishTime");
        list("feed/searchfeed", "feeds").search("queryText", "title", "summary", "content").newestFirst("publishTime");
        list("home/recommendfeed", "feeds").sortDesc("feedSta.likeTotal").keys("feedList", null);
        on("feed/likelist", call -> {
            // Without an id, the list is the signed-in user's own.
            long owner = call.str("id") == null ? call.user() : call.num("id", 0);
            JsonObject privacy = store.find("privacy", "userId", String.valueOf(owner));
            // Anyone but the owner, including a viewer who is not signed in (userId null), is
            // refused when the owner's privacy row has hideLikedArticle set to 1.
            if ((call.userId == null || owner != call.userId) && num(privacy, "hideLikedArticle") == 1) {
                throw new Fail(FORBIDDEN, "对方设置了隐私");
            }
            JsonArray liked = new JsonArray();
            // Liked ids whose feed no longer exists are skipped, so the list can be shorter than
            // the number of marks.
            for (String id : store.markedIds(owner, "feed.vote")) {
                JsonObject feed = store.find("feeds", "feedId", id);
                if (feed != null) {
                    liked.add(store.view("feeds", feed, call.userId));
                }
            }
            return page(call, liked, "list", "total");
        });
        toggle("feed/vote", "feed.vote", "feeds", "feedId", "id", "status", "feedSta.likeTotal");
        toggle("feed/favorite", "feed.favorite", "feeds", "feedId", "id", "status", "feedSta.favoriteTotal");
        toggle("feed/batchunlike", "feed.vote", "feeds", "feedId", "id", "off", "feedSta.likeTotal");
        on("feed/publish", this::publishFeed);
        on("feed/deletefeeddocument", call -> {
            // a feed id, or "masterId_documentType_documentId" keys joined by commas (type 25: a comment)
            for (String key : call.str("id", "").split(",")) {
                // Example: "12_25_99" deletes comment 99, while "12_5_40" and a bare "40" both
                // delete feed 40. A three-part key of any type but 25 takes its third part as a
                // feed id.
                String[] parts = key.split("_");
                if (parts.length == 3 && "25".equals(parts[1])) {
                    deleteComment(call, parts[2]);
                    continue;
                }
                JsonObject feed = require("feeds", "feedId", parts.length == 3 ? parts[2] : key);
                // Keys are handled in order, so when a later key fails here, the feeds and
                // comments of the earlier keys stay deleted.
                if (num(feed, "userId") != call.user()) {
                    throw new Fail(FORBIDDEN, "只能删除自己的内容");
                }
                store.table("feeds").remove(feed);
                // The feed's topic, looked up by the feed's topicId, counts one feed fewer.
                bump(store.find("topics", "topicId", str(feed, "topicId")), "feedTotal", -1);
            }
            return null;
        });
        on("feed/userdocument", call -> {
            // Without an id, the documents are the signed-in user's.
            String owner = call.str("id", String.valueOf(call.user()));
            JsonArray documents = new JsonArray();
            // A new list, so comments can be added to the owner's feeds and all rows sorted
            // together.
            List<JsonObject> rows = new ArrayList<>(store.where("feeds", "userId", owner));
            for (JsonObject comment : store.where("comments", "userId", owner)) {
                // type 1 (原创): the posts only
                if ("5".equals(str(comment, "masterType")) && call.num("type", 0) != 1) {
                    rows.add(comment);
                }
            }
            // Newest first, comparing createTime as text; a row without one compares as the text
            // "null".
            rows.sort((a, b) -> String.valueOf(str(b, "createTime")).compareTo(String.valueOf(str(a, "createTime"))));
            // a post is documentType 5 (the master type of feeds), a comment on one 25
            for (JsonObject row : rows) {
                // Only comment rows carry masterType, so its presence tells a comment from a feed
                // row; publishFeed stores none on feeds.
                boolean comment = row.has("masterType");
                // For a comment, this is the feed it answers; a feed deleted since gives feedInfo
                // null.
                JsonObject feed = comment ? store.find("feeds", "feedId", str(row, "masterId")) : row;
                // The owner id is read with Long.parseLong, so an id that is not a number throws
                // here.
                documents.add(object("id", str(row, comment ? "id" : "feedId"), "documentId", str(row, comment ? "id" : "feedId"),
                        "documentType", comment ? 25 : 5, "userId", Long.parseLong(owner),
                        "masterId", num(row, comment ? "masterId" : "feedId"), "createTime", str(row, "createTime"),
                        "content", comment ? str(row, "contentMeta.content") : str(row, "summary"),
                        "feedInfo", feed == null ? null : store.view("feeds", feed, call.userId),
                        "userInfo", store.userView(Long.parseLong(owner), call.userId)));
            }
            return page(call, documents, "list", "total");
        });
        // Built once and reused by every call whose id names no feed.
        ListRoute byPosition = new ListRoute("media").eq("id", "position").whole();
        on("feed/medialist", call -> {
            // a post's own media by its feed id, as MediaType has them: its video (1) with the cover, its images (4)
            JsonObject feed = store.find("feeds", "feedId", call.str("id"));
            if (feed == null) {
                return byPosition.handle(call);
            }
            JsonArray list = new JsonArray();
            // publishFeed stores each video and image meta as a JSON string, so each video string
            // is parsed again to lift its coverUrl.
            for (JsonElement video : feed.getAsJsonArray("videoData")) {
                list.add(object("mediaType", 1, "mediaUrlMeta", video.getAsString(),
                        "coverUrl", str(JsonParser.parseString(video.getAsString()).getAsJsonObject(), "coverUrl")));
            }
            for (JsonElement image : feed.getAsJsonArray("imageData")) {
                list.add(object("mediaType", 4, "mediaUrlMeta", image.getAsString()));
            }
            return object("list", list);
        });
        on("feed/categorylist", call -> object("list", store.views("feedCategories", store.table("feedCategories"), call.userId)));
        on("feed/listbycategory", call -> {
            // category 0 is every category; feedType 2 is the hottest tab (most liked first), else newest first
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject feed : store.table("feeds")) {
                // categoryId is compared with the feed's as text, so categoryId=3 keeps the feeds
                // whose categoryId reads 3. A missing categoryId reads as 0.
                if (call.num("categoryId", 0) == 0 || call.str("categoryId").equals(str(feed, "categoryId"))) {
                    rows.add(feed);
                }
            }
            if (call.num("feedType", 1) == 2) {
                rows.sort((a, b) -> Long.compare(num(b, "feedSta.likeTotal"), num(a, "feedSta.likeTotal")));
            } else {
                sortNewest(rows, "feeds", "publishTime");
            }
            return page(call, store.views("feeds", rows, call.userId), "list", "total");
        });
        on("feed/subscribelist", call -> {
            // feeds of the users the signed-in user follows: feedType 1 the articles (long texts), 2 the moods
            List<String> followed = store.markedIds(call.user(), "user.follow");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject feed : store.table("feeds")) {
                // Feed types 1 and 2 count as articles. A request with feedType 1 (also the
                // default) gets only those; any other value gets only the rest, such as the type 3
                // that publishFeed gives by default.
                boolean article = num(feed, "feedType") == 1 || num(feed, "feedType") == 2;
                if (followed.contains(str(feed, "userId")) && article == (call.num("feedType", 1) == 1)) {
                    rows.add(feed);
                }
            }
            sortNewest(rows, "feeds", "publishTime");
            return page(call, store.views("feeds", rows, call.userId), "list", "total");
        });
        on("feed/detail", call -> {
            JsonObject feed = require("feeds", "feedId", call.str("id"));
            // Each fetch of the detail counts as one view.
            bump(feed, "feedSta.viewTotal", 1);
            return store.view("feeds", feed, call.userId);
        });

        // hot topics
        list("feed/hottopiclist", "topics").sortDesc("feedTotal");
        list("feed/subscribetopiclist", "topics").marked("topic.subscribe", "topicId");
        list("feed/searchtopic", "topics").search("queryText", "topicName", "topicDesc");
        on("feed/topicdetail", call -> {
            // Looked up by id first, then by name when no topic has that id.
            JsonObject topic = store.find("topics", "topicId", call.str("id"));
            if (topic == null) {
                topic = require("topics", "topicName", call.str("name"));
            }
            return store.view("topics", topic, call.userId);
        });
        on("feed/topicac", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject topic : store.table("topics")) {
                // Keeps topics whose name contains the id text. With no id the text is empty, and
                // every topic matches.
                if (str(topic, "topicName").contains(call.str("id", ""))) {
                    list.add(object("value", str(topic, "topicId"), "text", str(topic, "topicName"), "feedTotal", num(topic, "feedTotal")));
                }
            }
            return object("list", list);
        });
        // No table, id field or counter is given, so only the caller's topic.subscribe mark on
        // topic_id changes.
        toggle("topic/subscribe", "topic.subscribe", null, null, "topic_id", "status", null);
        on("feed/publishtopic", call -> {
            long userId = call.user();
            JsonObject topic = store.find("topics", "topicId", call.str("topicId"));
            // A missing or unknown topicId makes a new topic owned by the caller with a fresh id,
            // not the one sent. An existing topic may be changed only by its owner.
            if (topic == null) {
                topic = store.insert("topics", object("topicId", String.valueOf(store.nextId()), "ownerId", userId,
                        "ownerNickName", str(store.user(userId), "nickName"), "feedTotal", 0, "createTime", store.now()));
            } else if (num(topic, "ownerId") != userId) {
                throw new Fail(FORBIDDEN, "只有话题主持人可以修改");
            }
            // Only the fields sent are overwritten and the others keep their values, so a new
            // topic sent without topicName has none.
            for (String field : new String[]{"topicName", "remark", "coverUrls"}) {
                if (call.str(field) != null) {
                    topic.addProperty(field, call.str(field));
                }
            }
            return null;
        });

        // artists: the archive of an artist, an artwork's chain record, a heritage work with its
        // inheritors, an inheritor's page and news, the conditions of the artist list
        on("bcsartist/get", call -> store.view("artists", require("artists", "id", call.str("id")), call.userId));
        on("artwork/get", call -> {
            JsonObject artwork = store.view("artworks", require("artworks", "id", call.str("id")), call.userId);
            // The cover address is turned into image meta text; a cover already stored as meta
            // stays as it is.
            artwork.addProperty("coverUrl", imageMeta(str(artwork, "coverUrl")));
            return artwork;
        });
        on("cmsartwork/custom/get", call -> {
            JsonObject work = require("customArtworks", "id", call.str("id"));
            List<JsonObject> inheritors = new ArrayList<>();
            // Listed artist ids with no artist row are skipped. The page holds the inheritors,
            // while the work itself goes under data, and the caller's artwork.favorite mark goes
            // under isFavorite as 1 or 0.
            for (JsonElement id : work.getAsJsonArray("artistIds")) {
                JsonObject artist = store.find("artists", "id", id.getAsString());
                if (artist != null) {
                    inheritors.add(artist);
                }
            }
            JsonObject result = page(call, store.views("artists", inheritors, call.userId), "list", "total");
            result.add("data", work);
            result.addProperty("isFavorite", store.marked(call.userId, "artwork.favorite", str(work, "id")) ? 1 : 0);
            return result;
        });
        on("cmsartist/get", call -> {
            JsonObject artist = store.view("artists", require("artists", "id", call.str("id")), call.userId);
            artist.addProperty("coverUrl", imageMeta(str(artist, "coverUrl")));
            // The same artist object is returned under both keys.
            return object("cmsArtist", artist, "data", artist);
        });
        on("cmsartist/newslist", call -> {
            JsonArray news = new JsonArray();
            for (JsonObject row : store.where("artistNews", "artistId", call.str("id"))) {
                // A copy, so adding newsId (the row's id) leaves the stored row untouched.
                JsonObject item = row.deepCopy();
                item.addProperty("newsId", num(row, "id"));
                news.add(item);
            }
            return page(call, news, "list", "total");
        });
        on("v2/cmsartist/searchcondition", call -> object("list", store.views("artistConditions", store.table("artistConditions"), call.userId)));
        list("contemporary/artist/query", "artists");

        // comments on feeds, product news, creations and chapters
        on("v2/comment/list", call -> {
            // With a commentId, the list is that comment's direct replies, whatever their kind.
            String parent = call.str("commentId");
            JsonArray list = new JsonArray();
            for (JsonObject comment : store.table("comments")) {
                // Otherwise the list is the top-level comments of masterId whose stored masterType
                // is either the one sent or its LISTED_AS kind. For example, masterType 7 with
                // masterId 50 finds comments on item 50 stored as 7 or 11. A missing value becomes
                // the text "null" through String.valueOf instead of throwing.
                boolean match = parent != null ? parent.equals(str(comment, "refCommentId"))
                        : String.valueOf(call.str("masterId")).equals(str(comment, "masterId"))
                        && (String.valueOf(call.str("masterType")).equals(str(comment, "masterType"))
                        || String.valueOf(LISTED_AS.get(call.str("masterType"))).equals(str(comment, "masterType")))
                        && str(comment, "refCommentId") == null;
                if (match) {
                    list.add(comment2(store, comment, call.userId));
                }
            }
            return page(call, list, "list", "total");
        });
        on("comment/get", call -> object("comment", comment2(store, require("comments", "id", call.str("commentId")), call.userId)));
        on("comment/publish", call -> {
            // Without contentMeta, an empty meta object is stored. refCommentId and refUserId are
            // read inside addComment.
            JsonObject meta = call.str("contentMeta") == null ? new JsonObject()
                    : JsonParser.parseString(call.str("contentMeta")).getAsJsonObject();
            addComment(call, call.str("masterType"), call.str("masterId"), meta);
            return null;
        });
        toggle("comment/like", "comment.vote", "comments", "id", "commentId", "type", "voteCount");
        on("comment/delete", call -> deleteComment(call, call.str("id")));
    }

    /** An image address as the image meta the app reads ({"o", "l", "m", "s"}); a meta stays as it is. */
    private static String imageMeta(String url) {
        // Example: "a.jpg" becomes {"o":"a.jpg","l":"a.jpg","m":"a.jpg","s":"a.jpg"} as text. Any
        // value beginning with "{" is taken to be meta already, and null stays null.
        if (url == null || url.startsWith("{")) {
            return url;
        }
        return object("o", url, "l", url, "m", url, "s", url).toString();
    }

    /** commentlist, commentreplylist, commentdetail, comment and votecomment of one kind. */
    private void commentRoutes(String kind) {
        // Returns the top-level comments on the item whose stored masterType is this route's kind;
        // replies are left to commentreplylist.
        on(kind + "/commentlist", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject comment : store.where("comments", "masterId", call.str("id"))) {
                if (kind.equals(str(comment, "masterType")) && str(comment, "refCommentId") == null) {
                    list.add(comment1(comment, call.userId));
                }
            }
            return page(call, list, "commetList", "total");
        });
        on(kind + "/commentreplylist", call -> {
            JsonArray list = new JsonArray();
            // Returns all direct replies of the comment, whatever kind it belongs to.
            for (JsonObject comment : store.where("comments", "refCommentId", call.str("id"))) {
                list.add(comment1(comment, call.userId));
            }
            return page(call, list, "commetList", "total");
        });
        on(kind + "/commentdetail", call -> object("comment", comment1(require("comments", "id", call.str("id")), call.userId)));
        on(kind + "/comment", call -> {
            // the app sends the comments of its other items (posts, chapters...) as subject comments
            String masterType = "subject".equals(kind) ? masterTypeOf(call.str("itemId")) : kind;
            // The content is stored as a text meta of type 1.
            addComment(call, masterType, call.str("itemId"), object("type", 1, "content", call.str("content")));
            return null;
        });
        toggle(kind + "/votecomment", "comment.vote", "comments", "id", "commentId", "voteType", "voteCount");
    }

    /** The kind of item an id names: an article, else the other commented item with that id. */
    private String masterTypeOf(String id) {
        // Articles are checked first. Otherwise MASTERS is walked in HashMap order, which is
        // unspecified, so when two tables hold the same id, the kind found is not fixed. An id
        // found nowhere is taken as a subject.
        if (store.find("articles", "itemId", id) != null) {
            return "subject";
        }
        for (Map.Entry<String, String[]> master : MASTERS.entrySet()) {
            if (store.find(master.getValue()[0], master.getValue()[1], id) != null) {
                return master.getKey();
            }
        }
        return "subject";
    }

    private void addComment(Call call, String masterType, String masterId, JsonObject contentMeta) {
        long userId = call.user();
        // A kind absent from MASTERS stores the comment with no item check, counter or message.
        String[] master = MASTERS.get(masterType);
        JsonObject item = master == null ? null : require(master[0], master[1], masterId);
        JsonObject comment = object("id", String.valueOf(store.nextId()), "masterType", masterType, "masterId", masterId,
                "userId", userId, "content", str(contentMeta, "content"), "contentMeta", contentMeta,
                "createTime", store.now(), "voteCount", 0);
        // A reply's parent is the comment named by refCommentId, and refUserId defaults to that
        // comment's author.
        JsonObject parent = store.find("comments", "id", call.str("refCommentId"));
        if (parent != null) {
            comment.addProperty("refCommentId", str(parent, "id"));
            comment.addProperty("refUserId", call.str("refUserId", str(parent, "userId")));
        }
        store.insert("comments", comment);
        if (item != null) {
            // The item's counter also goes up for replies, so it counts every comment on the item,
            // not only top-level ones.
            bump(item, master[2], 1);
            // the owner of the item (or of the comment answered) hears of it
            String owner = parent != null ? str(parent, "userId") : str(item, "userId");
            // No message is sent when that owner is the commenter or the item records no userId.
            // The owner text is read with Long.parseLong, so it must be a number.
            if (owner != null && !owner.equals(String.valueOf(userId))) {
                store.insert("messages", object("id", String.valueOf(store.nextId()), "userId", Long.parseLong(owner),
                        "messageType", 2, "sourceUserId", userId, "title", str(store.user(userId), "nickName"),
                        "content", str(contentMeta, "content"), "masterType", masterType, "masterId", masterId,
                        "commentId", str(comment, "id"), "createTime", store.now(), "isRead", 0));
            }
        }
    }

    private Object deleteComment(Call call, String id) {
        JsonObject comment = require("comments", "id", id);
        // Only the author may delete. The counter of the item, found through the stored masterType
        // and masterId, then goes down by one.
        if (num(comment, "userId") != call.user()) {
            throw new Fail(FORBIDDEN, "只能删除自己的评论");
        }
        store.table("comments").remove(comment);
        String[] master = MASTERS.get(str(comment, "masterType"));
        if (master != null) {
            bump(store.find(master[0], master[1], str(comment, "masterId")), master[2], -1);
        }
        return null;
    }

    /** A comment as CommentBo: author name and picture, my vote, replies and their count. */
    private JsonObject comment1(JsonObject comment, Long viewer) {
        JsonObject user = store.user(num(comment, "userId"));
        List<JsonObject> replies = store.where("comments", "refCommentId", str(comment, "id"));
        JsonArray children = new JsonArray();
        // Up to two replies are nested, each built the same way with up to two of its own, while
        // commentCount is the full reply count. For example, five replies give commentCount 5 and
        // two entries in childList.
        for (JsonObject reply : replies.subList(0, Math.min(2, replies.size()))) {
            children.add(comment1(reply, viewer));
        }
        return object("id", str(comment, "id"), "content", str(comment, "content"),
                "refCommentId", str(comment, "refCommentId"), "createTime", str(comment, "createTime"),
                "userId", num(comment, "userId"), "nickName", str(user, "nickName"), "userPic", str(user, "picUrls"),
                "voteCount", num(comment, "voteCount"), "masterId", num(comment, "masterId"),
                "myVoted", store.marked(viewer, "comment.vote", str(comment, "id")) ? 1 : 0,
                "commentCount", replies.size(), "childList", children);
    }

    /** A comment as Comment2Bo: users, content meta, my vote, the first replies. */
    static JsonObject comment2(Store store, JsonObject comment, Long viewer) {
        List<JsonObject> replies = store.where("comments", "refCommentId", str(comment, "id"));
        JsonArray children = new JsonArray();
        for (JsonObject reply : replies.subList(0, Math.min(2, replies.size()))) {
            children.add(comment2(store, reply, viewer));
        }
        JsonObject parent = store.find("comments", "id", str(comment, "refCommentId"));
        JsonElement meta = comment.get("contentMeta");
        // refUserInfo is filled only when the row has refUserId. A row without contentMeta gets a
        // type 1 text meta built from its plain content.
        return object("id", str(comment, "id"), "userInfo", store.userView(num(comment, "userId"), viewer),
                "refUserInfo", comment.has("refUserId") ? store.userView(num(comment, "refUserId"), viewer) : null,
                "contentMeta", meta != null ? meta : object("type", 1, "content", str(comment, "content")),
                "refCommentMeta", parent == null ? null : parent.get("contentMeta"),
                "dateTime", str(comment, "createTime"), "commentCount", replies.size(),
                "voteFlag", store.marked(viewer, "comment.vote", str(comment, "id")) ? 1 : 0,
                "voteCount", num(comment, "voteCount"), "masterId", num(comment, "masterId"),
                "masterType", num(comment, "masterType"), "refCommentList", children);
    }

    private Object publishFeed(Call call) {
        long userId = call.user();
        long id = store.nextId();
        JsonArray covers = new JsonArray();
        JsonArray images = new JsonArray();
        JsonArray media = new JsonArray();
        // picUrlsMeta is a JSON array of image metas. Each one gives its o address as a cover (l
        // when o is missing), its whole meta as text to imageData, and a mediaList entry of
        // mediaType 1.
        if (call.str("picUrlsMeta") != null) {
            for (JsonElement image : JsonParser.parseString(call.str("picUrlsMeta")).getAsJsonArray()) {
                String url = str(image.getAsJsonObject(), "o");
                covers.add(url == null ? str(image.getAsJsonObject(), "l") : url);
                images.add(image.toString());
                media.add(object("mediaType", 1, "url", url, "mediaUrlMeta", image.toString(), "filetype", "image"));
            }
        }
        JsonArray videos = new JsonArray();
        // At most one video is taken, given as a single meta object. Its cover follows the image
        // covers, and its mediaList entry has mediaType 4.
        if (call.str("videoUrlMeta") != null) {
            JsonObject video = JsonParser.parseString(call.str("videoUrlMeta")).getAsJsonObject();
            videos.add(video.toString());
            if (str(video, "coverUrl") != null) {
                covers.add(str(video, "coverUrl"));
            }
            media.add(object("mediaType", 4, "url", str(video, "url"), "mediaUrlMeta", video.toString(),
                    "duration", num(video, "duration"), "filetype", "video"));
        }
        String content = call.str("content", "");
        String summary = content;
        try {
            // the content is a JSON list of meta objects; the summary is the first one's first text
            JsonElement meta = JsonParser.parseString(content).getAsJsonArray().get(0);
            for (Map.Entry<String, JsonElement> field : meta.getAsJsonObject().entrySet()) {
                if (field.getValue().isJsonPrimitive()) {
                    summary = field.getValue().getAsString();
                    break;
                }
            }
        } catch (RuntimeException plainText) {
            // Plain text, an empty array, or anything else that is not a JSON array of objects
            // lands here, and the summary is the whole content. A first object with no primitive
            // field also keeps the whole content.
            summary = content;
        }
        JsonObject refItem = new JsonObject();
        // With a refId, the quote holds at least refId and refType. A refId that names a feed
        // quotes that feed whatever refType says; only otherwise is refType looked up in REPOSTED.
        if (call.str("refId") != null) {
            refItem = object("refId", call.str("refId"), "refType", call.num("refType", 0));
            JsonObject ref = store.find("feeds", "feedId", call.str("refId"));
            if (ref != null) {
                refItem = object("refId", call.str("refId"), "refType", call.num("refType", 0), "refFeedType", num(ref, "feedType"),
                        "summary", str(ref, "summary"), "coverUrlsMeta", ref.get("coverUrlsMeta"),
                        "withVideo", num(ref, "withVideo"), "userInfo", store.userView(num(ref, "userId"), null));
            }
            String[] kind = REPOSTED.get(call.str("refType"));
            JsonObject item = ref == null && kind != null ? store.find(kind[0], kind[1], call.str("refId")) : null;
            if (item != null) {
                // a list of addresses stays as it is; an image (meta or address) gives its original
                JsonElement picture = item.get(kind[3]);
                // Example: a coverUrl "a.jpg" becomes ["a.jpg"] through imageMeta's o, a
                // coverUrlsMeta array is copied as it is, and an item without that field quotes an
                // empty list.
                JsonArray pictures = picture != null && picture.isJsonArray() ? picture.getAsJsonArray().deepCopy() : new JsonArray();
                if (picture != null && picture.isJsonPrimitive()) {
                    pictures.add(str(JsonParser.parseString(imageMeta(picture.getAsString())).getAsJsonObject(), "o"));
                }
                refItem = object("refId", call.str("refId"), "refType", call.num("refType", 0),
                        "refFeedType", kind.length > 5 ? num(item, kind[5]) : 0, "summary", str(item, kind[2]), "coverUrlsMeta", pictures,
                        "userInfo", kind.length > 4 ? store.userView(num(item, kind[4]), null) : null);
            }
        }
        // the post's topic is the first one that its text names as #name#; a new name makes a topic of the user's
        JsonObject topic = null;
        // Example: "see #art# and #sea#" files the post under art only. If no art topic exists
        // yet, one is created and owned by the poster.
        Matcher named = Pattern.compile("#([^#]+)#").matcher(content);
        if (named.find()) {
            topic = store.find("topics", "topicName", named.group(1));
            if (topic == null) {
                topic = store.insert("topics", object("topicId", String.valueOf(store.nextId()), "topicName", named.group(1),
                        "ownerId", userId, "ownerNickName", str(store.user(userId), "nickName"), "feedTotal", 0, "createTime", store.now()));
            }
        }
        // feedType defaults to 3 and every feedSta counter starts at 0. withVideo is 1 only when a
        // video meta was sent.
        store.insert("feeds", object("feedId", id, "userId", userId, "title", call.str("title", ""), "feedType", call.num("feedType", 3),
                "categoryId", call.num("categoryId", 0), "content", content, "summary", summary,
                "coverUrlsMeta", covers, "imageData", images, "videoData", videos, "withVideo", videos.size() > 0 ? 1 : 0,
                "mediaList", media, "topicId", topic == null ? null : str(topic, "topicId"),
                "topicMeta", new JsonArray(), "refItem", refItem, "publishTime", store.now(), "createTime", store.now(),
                "feedSta", object("feedId", id, "viewTotal", 0, "likeTotal", 0, "favoriteTotal", 0, "commentTotal", 0)));
        // The topic counts the new post.
        bump(topic, "feedTotal", 1);
        return null;
    }
}
