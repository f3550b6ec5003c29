// Local server stand-in: the customer-service chat over WebSocket. Users connect at /socs and queue
// per brand with the session token "<session>|<brandId>" from socs/preconnect; the service side
// (a person or a test) connects at /agent?brandId=. Frames are JSON {cmd, token, messageId,
// timestamp, body}; the server only acknowledges (the queue answer carries the user's place in the
// brand's queue), matches and relays, it writes no chat text.
package server;

import static server.Store.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

final class Chat {
    /** One user's conversation with a brand. */
    private static final class Session {
        final String token;
        final String brandId;
        WebSocket user;
        boolean matched;
        boolean toldOffline;

        Session(String token, String brandId) {
            this.token = token;
            this.brandId = brandId;
        }
    }

    private final Store store;
    private final Map<String, WebSocket> agents = new HashMap<>();
    /** In the order the users queued. */
    private final Map<String, Session> sessions = new LinkedHashMap<>();

    Chat(Store store) {
        this.store = store;
    }

    WebSocketListener user() {
        return new WebSocketListener() {
            @Override
            public void onMessage(WebSocket socket, String text) {
                synchronized (store) {
                    fromUser(socket, JsonParser.parseString(text).getAsJsonObject());
                }
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                left(socket);
                socket.close(1000, null);
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                left(socket);
            }
        };
    }

    /** The user's sessions stay (the agent's replies become offline messages) without the socket. */
    private void left(WebSocket socket) {
        synchronized (store) {
            for (Session session : sessions.values()) {
                if (session.user == socket) {
                    session.user = null;
                }
            }
        }
    }

    WebSocketListener agent(String brandId) {
        return new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                synchronized (store) {
                    agents.put(brandId, socket);
                    // users already waiting for the brand are matched at once
                    for (Session session : sessions.values()) {
                        if (session.brandId.equals(brandId) && session.user != null && !session.matched) {
                            match(session, socket);
                        }
                    }
                }
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                synchronized (store) {
                    fromAgent(socket, JsonParser.parseString(text).getAsJsonObject());
                }
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                synchronized (store) {
                    agents.remove(brandId, socket);
                }
                socket.close(1000, null);
            }
        };
    }

    private void fromUser(WebSocket socket, JsonObject frame) {
        int cmd = frame.has("cmd") ? frame.get("cmd").getAsInt() : 0;
        String token = str(frame, "token");
        if (token == null) {
            return;
        }
        Session session = sessions.get(token);
        if (session == null) {
            String[] parts = token.split("\\|");
            session = new Session(token, parts.length > 1 ? parts[1] : "");
            sessions.put(token, session);
        }
        session.user = socket;
        WebSocket agent = agents.get(session.brandId);
        switch (cmd) {
            case 1100:
            case 1199:
                // queueing, repeated as a heartbeat until matched; the answer tells the place in the queue
                JsonObject queued = reply(cmd + 100, frame);
                queued.add("body", Routes.object("content", String.valueOf(place(session))));
                socket.send(queued.toString());
                if (agent != null && !session.matched) {
                    match(session, agent);
                } else if (agent == null && !session.toldOffline) {
                    session.toldOffline = true;
                    socket.send(reply(1300, frame).toString());
                }
                break;
            case 1101:
            case 1103:
            case 1104:
            case 1105:
                if (cmd == 1101 || cmd == 1104) {
                    JsonObject row = frame.deepCopy();
                    row.addProperty("brandId", session.brandId);
                    store.insert("chatMessages", row);
                }
                socket.send(reply(cmd + 100, frame).toString());
                if (agent != null && session.matched) {
                    agent.send(frame.toString());
                }
                if (cmd == 1103) {
                    sessions.remove(token);
                }
                break;
            default:
                break;
        }
    }

    private void fromAgent(WebSocket socket, JsonObject frame) {
        int cmd = frame.has("cmd") ? frame.get("cmd").getAsInt() : 0;
        socket.send(reply(cmd + 100, frame).toString());
        Session session = sessions.get(str(frame, "token"));
        if (session == null || session.user == null) {
            // the user is away: a reply is kept as an offline message of the user's session
            JsonObject known = store.find("socsSessions", "token", str(frame, "token"));
            if (cmd == 2102 && known != null) {
                store.insert("offlineMsgs", Routes.object("messageId", str(frame, "messageId"), "content", frame.toString(),
                        "brandId", str(known, "brandId"), "customerId", str(known, "userId"), "customerType", 1,
                        "transforType", 2, "readFlag", 0, "timestamp", System.currentTimeMillis(), "createTime", store.now()));
            }
            return;
        }
        if (cmd == 2102 || cmd == 2103 || cmd == 2104 || cmd == 2105) {
            JsonObject relayed = frame.deepCopy();
            if (!relayed.has("timestamp")) {
                relayed.addProperty("timestamp", System.currentTimeMillis());
            }
            if (cmd == 2102) {
                JsonObject row = relayed.deepCopy();
                row.addProperty("brandId", session.brandId);
                store.insert("chatMessages", row);
            }
            session.user.send(relayed.toString());
        }
        if (cmd == 2103) {
            sessions.remove(session.token);
        }
    }

    /** The user's place among the brand's users still waiting (connected, not yet matched), from 1. */
    private int place(Session session) {
        int place = 1;
        for (Session other : sessions.values()) {
            if (other == session) {
                break;
            }
            if (other.brandId.equals(session.brandId) && other.user != null && !other.matched) {
                place++;
            }
        }
        return place;
    }

    /** Tells the user (3100) and the agent (3101, with the user's id) that they are matched. */
    private void match(Session session, WebSocket agent) {
        session.matched = true;
        JsonObject frame = new JsonObject();
        frame.addProperty("token", session.token);
        session.user.send(reply(3100, frame).toString());
        JsonObject matched = reply(3101, frame);
        matched.addProperty("userId", str(store.find("socsSessions", "token", session.token), "userId"));
        agent.send(matched.toString());
    }

    /** The answer frame: the command, the sender's token and messageId, the server time. */
    private static JsonObject reply(int cmd, JsonObject frame) {
        JsonObject reply = new JsonObject();
        reply.addProperty("cmd", cmd);
        reply.add("token", frame.get("token"));
        JsonElement messageId = frame.get("messageId");
        if (messageId != null) {
            reply.add("messageId", messageId);
        }
        reply.addProperty("timestamp", System.currentTimeMillis());
        return reply;
    }

    void close() {
        synchronized (store) {
            for (WebSocket socket : new ArrayList<>(agents.values())) {
                socket.close(1001, null);
            }
            for (Session session : sessions.values()) {
                if (session.user != null) {
                    session.user.close(1001, null);
                }
            }
            agents.clear();
            sessions.clear();
        }
    }
}
