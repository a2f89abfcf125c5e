/*
 * Holds the invitations a user received: each one names its room id and state, has a creation
 * time, and carries the inviting user's avatar and nick name and the room's name. Data flows one
 * way, from the reply into getters only. The nested user, extra and room objects can each be null,
 * so reading a nick name takes three steps, each of which can be null.
 */
package com.dorsavio.agriculture.mine.info;

import java.util.List;

/**
 * Invitations to plots: who invited, to which room, when, and the answer (0 pending, 1 refused,
 * 2 agreed).
 */
public class InfoInviteMsg {

    private List<MembersBean> members;

    public List<MembersBean> getMembers() {
        return members;
    }

    public static class MembersBean {
        /**
         * An int here, while Room.id is a String, so comparing them needs a conversion.
         */
        private int room_id;
        /**
         * Reads 0 when absent, which is the same as pending.
         */
        private int state;
        private long created_at;
        /**
         * getUser().getExtra().getNick_name() throws if user or extra is missing.
         */
        private UserBean user;
        private RoomBean room;

        public int getRoom_id() {
            return room_id;
        }

        public int getState() {
            return state;
        }

        public long getCreated_at() {
            return created_at;
        }

        public UserBean getUser() {
            return user;
        }

        public RoomBean getRoom() {
            return room;
        }
    }

    public static class UserBean {
        private ExtraBean extra;

        public ExtraBean getExtra() {
            return extra;
        }
    }

    public static class ExtraBean {
        private String avatar;
        private String nick_name;

        public String getAvatar() {
            return avatar;
        }

        public String getNick_name() {
            return nick_name;
        }
    }

    public static class RoomBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
