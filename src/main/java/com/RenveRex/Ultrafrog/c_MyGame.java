/*
 * Runs a frog-and-beetle arcade game. Each frame the update callback first steps a load counter,
 * one asset group per frame. After loading it dispatches on the game mode to the animated main
 * menu, the score-recording step, the round setup or the play loop. The methods share almost no
 * fields: they talk through static state in bb_agaw, such as g_AGAW_MenuPos for menu pages,
 * highlights and slide offsets, g_grid for the block city, g_obj for beetles and g_plr for the
 * frog and timers. A GET helper keeps its request so the HTTP completion callback can match it and
 * publish the response into shared web fields.
 */
package com.RenveRex.Ultrafrog;

/**
 * Implements c_IOnHttpRequestComplete so the request made in p_GetURL can report back to
 * p_OnHttpRequestComplete on this same object.
 */
class c_MyGame extends c_App implements c_IOnHttpRequestComplete{
	
	/**
	 * Returns this so construction can be chained straight after new.
	 */
	public final c_MyGame m_MyGame_new(){
		super.m_App_new();
		return this;
	}
	/**
	 * Concatenates t_Send directly onto t_URL with no separator added, so the caller must supply
	 * any "?" or "/" itself. When t_JaySafe is 1, each listed character is first swapped for a
	 * *!letter!* token. For example "a&b?" becomes "a*!A!*b*!Q!*". The order of replacements does
	 * not matter, because no token contains a character that a later replacement looks for. Always
	 * returns 0.
	 */
	public final int p_GetURL(String t_URL,String t_Send,int t_JaySafe){
		if(t_JaySafe==1){
			//' Replace URL-unsafe characters with *!X!* tokens
			t_Send=bb_std_lang.replace(t_Send,"&","*!A!*");
			t_Send=bb_std_lang.replace(t_Send,"\\","*!B!*");
			t_Send=bb_std_lang.replace(t_Send,"'","*!C!*");
			t_Send=bb_std_lang.replace(t_Send,"`","*!D!*");
			t_Send=bb_std_lang.replace(t_Send,"\"","*!E!*");
			t_Send=bb_std_lang.replace(t_Send,"/","*!F!*");
			t_Send=bb_std_lang.replace(t_Send,">","*!G!*");
			t_Send=bb_std_lang.replace(t_Send,"#","*!H!*");
			t_Send=bb_std_lang.replace(t_Send,"^","*!I!*");
			t_Send=bb_std_lang.replace(t_Send,"{","*!J!*");
			t_Send=bb_std_lang.replace(t_Send,"}","*!K!*");
			t_Send=bb_std_lang.replace(t_Send,"<","*!L!*");
			t_Send=bb_std_lang.replace(t_Send,"|","*!M!*");
			t_Send=bb_std_lang.replace(t_Send,"%","*!P!*");
			t_Send=bb_std_lang.replace(t_Send,"?","*!Q!*");
		}
		
		bb_std_lang.print("Requesting URL >> "+t_URL+t_Send);
		// The request is kept in m_get_req so the completion callback can tell it apart from other
		// requests. A newer call replaces it, so the completion of an earlier request no longer
		// matches.
		m_get_req=new c_HttpRequest().m_HttpRequest_new("GET",t_URL+t_Send,this);
		m_get_req.p_Send();
		
		bb_std_lang.print("Requesting URL >> "+t_URL+t_Send);
		// Queue state 1 means a request is pending, and "N/A" marks that no response has arrived
		// yet. p_OnHttpRequestComplete later sets the state to 2 and fills in the text.
		bb_agaw.g_AGAW_WebQueue=1;
		bb_agaw.g_AGAW_WebReceived="N/A";
		return 0;
	}
	public final int p_SendScores(int t_special){
		return 0;
	}
	/**
	 * Holds the most recent GET sent by p_GetURL. It is null before the first call, so no
	 * completion can match it until then.
	 */
	c_HttpRequest m_get_req=null;
	@Override
	public final int p_OnCreate(){
		// Engine setup, then state that p_OnUpdate reads on the first frame: a loader value of 1
		// starts p_LoadScreen, and game mode 0 routes to the main menu once loading ends.
		bb_agaw.g_SetGameNumber(507);
		bb_agaw.g_SetKeyword("Save us, Ultrafrog");
		bb_agaw.g_ShowQuitButton(0);
		bb_agaw.g_SetOUYA(0);
		bb_agaw.g_SetOUYA(1);
		bb_agaw.g_MixControls();
		bb_app.g_SetUpdateRate(60);
		bb_agaw.g_SetCLSCol(0,0,0,1.0f);
		bb_agaw.g_ResetDraw();
		
		//Auto-Load counter.
		bb_agaw.g_AGAW_Loader=1;
		bb_agaw.g_AGAW_GameMode=0;
		//Load Game Vars
		bb_agaw.g_Load();
		//Force User to lift all keys...
		bb_agaw.g_LockKeys();
		// g_AGAW_MenuPos is a shared scratch array. Slot 0 is the menu page, slot 1 the main-menu
		// highlight, slot 2 the difficulty highlight, slot 5 the wipe offset and slot 10 the
		// background slide.
		bb_agaw.g_AGAW_MenuPos[0]=1;//Menu page: Main Menu (1), Difficulty (2)
		bb_agaw.g_AGAW_MenuPos[2]=1;//Difficulty menu selection
		// The wipe starts nearly open. On the main-menu page it shrinks by 32 per frame, so on a
		// 640-wide screen it closes to 0 in about 19 frames.
		bb_agaw.g_AGAW_MenuPos[5]=bb_agaw.g_jscrw-32;
		//No options or credits screen
		bb_agaw.g_AGAW_OptCred=0;
		bb_agaw.g_FlushGame();
		//Default Credit Screen:
		bb_agaw.g_DefaultCredits();
		bb_agaw.g_AddCredit("","","","","");
		//Enable all joysticks
		for(int t_n=0;t_n<=9;t_n=t_n+1){
			bb_agaw.g_Joy_Disable[t_n]=0;
		}
		p_SendScores(0);
		return 0;
	}
	@Override
	public final int p_OnRender(){
		// No drawing is done here. All the draw calls are issued from p_OnUpdate, and this
		// callback only hands over to g_RenderWorld.
		bb_agaw.g_RenderWorld();
		return 0;
	}
	/**
	 * Called each frame while g_AGAW_Loader is above 0, with the counter as the step number. Only
	 * steps 1, 2, 5 and 30–51 do anything, so the other numbers act as pauses. When the counter
	 * passes 60, it is set to 0. That skips the increment below and makes p_OnUpdate stop calling
	 * this method and show the menus.
	 */
	public final int p_LoadScreen(){
		//Load one asset per frame
		int t_step=bb_agaw.g_AGAW_Loader;
		if(t_step==1){
			bb_agaw.g_SetSet(100,1);
			//Font
			bb_agaw.g_LoadFont(99,"bandwidth");
			//Intro sound
			bb_agaw.g_LoadSFX(96);
		}else{
			if(t_step==2){
				//Logo
				bb_agaw.g_LoadImg(95,"AGAWLogo",32,32,1024);
				bb_agaw.g_LoadSFX(96);
			}else{
				if(t_step==5){
					// Plays the sound that was loaded at steps 1 and 2, so the logo sound starts a
					// few frames into loading.
					bb_agaw.g_PlaySFX(96,-1.0f,1.00f,0.0f);
				}else{
					if(t_step==30){
						//Logo: Full
						bb_agaw.g_LoadImg(96,"AGAWLogo",1024,1024,1);
						bb_agaw.g_LoadSFX(98);
					}else{
						if(t_step==31){
							bb_agaw.g_LoadImg(70,"part-shapefull",32,32,16);
							bb_agaw.g_LoadSFX(99);
						}else{
							if(t_step==32){
								bb_agaw.g_LoadImg(71,"parts_shape",32,32,16);
								bb_agaw.g_LoadSFX(99);
							}else{
								if(t_step==33){
									bb_agaw.g_LoadImg(72,"parts_smoke",32,32,16);
									bb_agaw.g_LoadSFX(99);
								}else{
									if(t_step==34){
										bb_agaw.g_LoadImg(73,"parts_cluster",32,32,16);
										bb_agaw.g_LoadSFX(99);
									}else{
										if(t_step==35){
											bb_agaw.g_LoadImg(74,"parts_stars",32,32,16);
										}else{
											if(t_step==36){
												bb_agaw.g_LoadImg(80,"Buttons",64,64,16);
											}else{
												if(t_step==37){
													bb_agaw.g_LoadImg(90,"icons",128,128,16);
												}else{
													if(t_step==38){
														bb_agaw.g_LoadImg(91,"circle",256,256,4);
													}else{
														if(t_step==39){
															//Logo
															bb_agaw.g_LoadImg(69,"logo",1024,512,1);
														}else{
															if(t_step==40){
																//Menu
																bb_agaw.g_LoadImg(68,"menu",1024,1024,4);
															}else{
																if(t_step==41){
																	bb_agaw.g_LoadImg(81,"options",68,68,49);
																}else{
																	if(t_step==42){
																		bb_agaw.g_LoadImg(82,"scoreboard",256,256,1);
																		
																	}else{
																		if(t_step==43){
																			//Buildings
																			bb_agaw.g_LoadImg(1,"buildings",16,16,1024);
																			
																		}else{
																			if(t_step==44){
																				//Buildings Broke
																				bb_agaw.g_LoadImg(2,"buildingsb",16,16,1024);
																				
																			}else{
																				if(t_step==45){
																					//Frog & beetle
																					bb_agaw.g_LoadImg(3,"gfx",36,36,49);
																					
																				}else{
																					if(t_step==46){
																						//Explosion
																						bb_agaw.g_LoadSFX(1);
																					}else{
																						if(t_step==47){
																							//Jump
																							bb_agaw.g_LoadSFX(2);
																						}else{
																							if(t_step==48){
																								//Beetle eaten
																								bb_agaw.g_LoadSFX(3);
																							}else{
																								if(t_step==49){
																									//Landing
																									bb_agaw.g_LoadSFX(4);
																									
																								}else{
																									if(t_step==50){
																										//Beetle caught
																										bb_agaw.g_LoadSFX(5);
																									}else{
																										if(t_step==51){
																											//Falling Brick
																											bb_agaw.g_LoadSFX(6);
																										}else{
																											if(bb_agaw.g_AGAW_Loader>60){
																												bb_agaw.g_AGAW_Loader=0;
																											}
																										}
																									}
																								}
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Each loading frame also pins the menu slide to -64. p_MainMenu then climbs it by 4 per
		// frame to 140, which takes 51 frames after loading ends.
		if(bb_agaw.g_AGAW_Loader>0){
			bb_agaw.g_AGAW_Loader=bb_agaw.g_AGAW_Loader+1;
			bb_agaw.g_AGAW_MenuPos[10]=-64;
		}
		
		//Always clear before drawing ;)
		bb_agaw.g_ResetDraw();
		bb_agaw.g_SetCol(180.0f,160.0f,120.0f,-100.0f);
		bb_agaw.g_Rect(-128.0f,-128.0f,bb_agaw.g_jscrw+256,bb_agaw.g_jscrh+256,0.0f,0.0f);
		bb_agaw.g_ResetDraw();
		// 15 tiles at 15.99 spacing is 239.85, so subtracting it puts tile column and row 15
		// exactly at the screen centre.
		float t_cx=(float)(bb_agaw.g_jscrw/2)-239.85f;
		float t_cy=(float)(bb_agaw.g_jscrh/2)-239.85f;
		if(bb_agaw.g_AGAW_Loader>2){
			bb_agaw.g_SetSize(0.5f,-2930.0f-34241.0f);
			for(int t_x=0;t_x<=31;t_x=t_x+1){
				for(int t_y=0;t_y<=31;t_y=t_y+1){
					// Height above the resting place, which reaches 0 as the counter grows. A
					// larger t_y lowers the base, so bottom rows land first, and a larger t_x
					// raises it, so right columns land later. At counter 10, tile (0,0) has u=20,
					// which gives 5*400 = 2000 px. It lands at counter 30, while tile (0,31) lands
					// at 22.25.
					float t_u=30.0f-((float)(t_y)-(float)(t_x)*0.3f)/4.0f-(float)(bb_agaw.g_AGAW_Loader);
					if(t_u<0.0f){
						t_u=0.0f;
					}
					t_u=5.0f*t_u*t_u;
					//Logo tiles drop into place
					bb_agaw.g_DrawImg(95,(float)(t_x)*15.99f+t_cx,(float)(t_y)*15.99f+t_cy-t_u,t_y*32+t_x);
				}
			}
		}
		bb_agaw.g_ResetDraw();
		// Loader%4+1 cycles through 1, 2, 3, 4 each frame. That count goes to g_rstr on both sides
		// of "Loading" to animate it.
		String t_ftxt=bb_agaw.g_rstr("",bb_agaw.g_AGAW_Loader%4+1,".")+"Loading"+bb_agaw.g_rstr("",bb_agaw.g_AGAW_Loader%4+1,".");
		bb_agaw.g_Text((bb_agaw.g_jscrw/2),(bb_agaw.g_jscrh-64),t_ftxt,1.00f,1.00f,0.0f,0.0f);
		return 0;
	}
	/**
	 * Draws the label, with a "> " prefix when t_is is 1. It then hit-tests a box whose width
	 * treats g_Text's return value as the text's right edge x. The box is centred on the text row:
	 * with t_gap 48, its top is dy-20 and its height is 40. The result of g_MouseIn is returned,
	 * and callers treat 1 as a hit.
	 */
	public final int p_TBut(float t_dx,float t_dy,String t_txt,int t_is,int t_gap){
		//' Text Button
		int t_w=0;
		if(t_is==0){
			t_w=bb_agaw.g_Text(t_dx,t_dy,t_txt,0.0f,1.00f,0.0f,0.0f);
		}
		if(t_is==1){
			t_w=bb_agaw.g_Text(t_dx,t_dy,"> "+t_txt,0.0f,1.00f,0.0f,0.0f);
		}
		return bb_agaw.g_MouseIn(t_dx,t_dy-(t_gap-8)/2,(float)(t_w)-t_dx,t_gap-8);
	}
	/**
	 * Draws one row per entry and returns the 1-based index chosen this frame, or -1 if none. The
	 * highlight lives in g_AGAW_MenuPos[2]. A click on an unhighlighted row only moves the
	 * highlight. A click on the highlighted row, or key 10, selects it. Every action needs
	 * g_kdis[0] to be 0, and that flag is only cleared at the end once all tracked input is
	 * released, so a held key does not repeat.
	 */
	public final int p_Menu_Basic(String[] t_MenuSelections){
		//Expandable menu system
		bb_agaw.g_AGAW_Levels=bb_std_lang.length(t_MenuSelections);
		
		int t_Selected=-1;
		//Slide the panel
		bb_agaw.g_AGAW_MenuPos[5]=bb_agaw.g_AGAW_MenuPos[5]+32;
		bb_agaw.g_ResetDraw();
		//Set max possible levels
		bb_agaw.g_AGAW_MenuPos[12]=bb_std_lang.length(t_MenuSelections);
		int t_gap=48;
		// Stacks the rows so the last one ends at the bottom edge. With three entries on a
		// 480-high screen, the rows sit at 336, 384 and 432.
		int t_y=bb_agaw.g_jscrh-t_gap*bb_std_lang.length(t_MenuSelections);
		//Buttons
		for(int t_n=0;t_n<=bb_std_lang.length(t_MenuSelections)-1;t_n=t_n+1){
			int t_b=p_TBut(0.25f*bb_agaw.g_jscrw,(float)(t_y),t_MenuSelections[t_n],bb_agaw.g_AGAW_MenuPos[2]==t_n ? 1 : 0,t_gap);
			if(bb_agaw.g_AGAW_MenuPos[2]==t_n && bb_agaw.g_PlayKey(10,-2)!=0.0f && bb_agaw.g_kdis[0]==0){
				t_b=1;
			}
			t_y=t_y+t_gap;
			if(t_b==1 && bb_agaw.g_AGAW_MenuPos[2]!=t_n && bb_agaw.g_kdis[0]==0){
				//Highlight
				bb_agaw.g_AGAW_MenuPos[2]=t_n;
				bb_agaw.g_PlaySFX(98,-1.0f,1.00f,0.0f);
				bb_agaw.g_LockKeys();
			}
			if(t_b==1 && bb_agaw.g_AGAW_MenuPos[2]==t_n && bb_agaw.g_kdis[0]==0){
				t_Selected=t_n+1;
				bb_agaw.g_PlaySFX(99,-1.0f,1.00f,0.0f);
				bb_agaw.g_LockKeys();
			}
		}
		// Key 0 moves the highlight up and key 8 moves it down. The two range checks below wrap
		// it: with three entries, going up from 0 gives -1, which becomes 2.
		if(bb_agaw.g_PlayKey(0,-2)!=0.0f && bb_agaw.g_kdis[0]==0){
			bb_agaw.g_AGAW_MenuPos[2]=bb_agaw.g_AGAW_MenuPos[2]-1;
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(98,-1.0f,1.00f,0.0f);
		}
		if(bb_agaw.g_PlayKey(8,-2)!=0.0f && bb_agaw.g_kdis[0]==0){
			bb_agaw.g_AGAW_MenuPos[2]=bb_agaw.g_AGAW_MenuPos[2]+1;
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(98,-1.0f,1.00f,0.0f);
		}
		if(bb_agaw.g_AGAW_MenuPos[2]<0){
			bb_agaw.g_AGAW_MenuPos[2]=bb_std_lang.length(t_MenuSelections)-1;
		}
		if(bb_agaw.g_AGAW_MenuPos[2]>bb_std_lang.length(t_MenuSelections)-1){
			bb_agaw.g_AGAW_MenuPos[2]=0;
		}
		//Back
		bb_agaw.g_ResetDraw();
		bb_agaw.g_Alpha(0.75f);
		// Both the back button, icon frame 11, and keys 11, 12 or 20 return to page 1, the main
		// menu. That makes p_MainMenu shrink the wipe again.
		if(bb_agaw.g_Button(90,64.0f,64.0f,11)!=0 && bb_agaw.g_kdis[0]==0){
			bb_agaw.g_LockKeys();
			bb_agaw.g_AGAW_MenuPos[0]=1;
			bb_agaw.g_PlaySFX(99,-1.0f,1.00f,0.0f);
		}
		if((bb_agaw.g_PlayKey(11,-2)!=0.0f || bb_agaw.g_PlayKey(12,-2)!=0.0f || bb_agaw.g_PlayKey(20,-2)!=0.0f) && bb_agaw.g_kdis[0]==0){
			bb_agaw.g_LockKeys();
			bb_agaw.g_AGAW_MenuPos[0]=1;
			bb_agaw.g_PlaySFX(99,-1.0f,1.00f,0.0f);
		}
		//Reset KDIS
		if(bb_agaw.g_mdAll==0 && bb_agaw.g_PlayKey(0,-2)==0.0f && bb_agaw.g_PlayKey(8,-2)==0.0f && bb_agaw.g_PlayKey(10,-2)==0.0f && bb_agaw.g_PlayKey(11,-2)==0.0f && bb_agaw.g_PlayKey(12,-2)==0.0f && bb_agaw.g_PlayKey(20,-2)==0.0f){
			bb_agaw.g_kdis[0]=0;
		}
		return t_Selected;
	}
	/**
	 * Main menu with Start, Options and Credits, plus Quit when g_HasQuit is 1. It uses the same
	 * highlight-then-confirm scheme as p_Menu_Basic, with the highlight in g_AGAW_MenuPos[1].
	 * Unlike p_Menu_Basic, the arrow keys stop at 0 and t_last instead of wrapping.
	 */
	public final int p_Menu_A(){
		//Main menu
		bb_agaw.g_ResetDraw();
		
		int t_b4=0;
		int t_last=2;
		//Buttons
		int t_gap=48;
		// Reserves four rows when Quit may be shown and three when g_HasQuit is 0, so the last row
		// stays at the bottom.
		int t_y=bb_agaw.g_jscrh-t_gap*4;
		if(bb_agaw.g_HasQuit==0){
			t_y=bb_agaw.g_jscrh-t_gap*3;
		}
		int t_b1=p_TBut(0.25f*bb_agaw.g_jscrw,(float)(t_y),"Start Game",bb_agaw.g_AGAW_MenuPos[1]==0 ? 1 : 0,t_gap);
		t_y=t_y+t_gap;
		int t_b2=p_TBut(0.25f*bb_agaw.g_jscrw,(float)(t_y),"Options",bb_agaw.g_AGAW_MenuPos[1]==1 ? 1 : 0,t_gap);
		t_y=t_y+t_gap;
		int t_b3=p_TBut(0.25f*bb_agaw.g_jscrw,(float)(t_y),"Credits",bb_agaw.g_AGAW_MenuPos[1]==2 ? 1 : 0,t_gap);
		t_y=t_y+t_gap;
		if(bb_agaw.g_HasQuit==1){
			t_last=3;
			t_b4=p_TBut(0.25f*bb_agaw.g_jscrw,(float)(t_y),"Quit",bb_agaw.g_AGAW_MenuPos[1]==3 ? 1 : 0,t_gap);
			t_y=t_y+t_gap;
		}
		// A click on a row that is not highlighted clears its flag, so this frame only moves the
		// highlight. A click on the already-highlighted row keeps the flag and triggers the action
		// further down.
		if(t_b1!=0 && bb_agaw.g_AGAW_MenuPos[1]!=0 && bb_agaw.g_kdis[0]==0){
			t_b1=0;
			bb_agaw.g_AGAW_MenuPos[1]=0;
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(98,-1.0f,1.00f,0.0f);
		}
		if(t_b2!=0 && bb_agaw.g_AGAW_MenuPos[1]!=1 && bb_agaw.g_kdis[0]==0){
			t_b2=0;
			bb_agaw.g_AGAW_MenuPos[1]=1;
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(98,-1.0f,1.00f,0.0f);
		}
		if(t_b3!=0 && bb_agaw.g_AGAW_MenuPos[1]!=2 && bb_agaw.g_kdis[0]==0){
			t_b3=0;
			bb_agaw.g_AGAW_MenuPos[1]=2;
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(98,-1.0f,1.00f,0.0f);
		}
		if(t_b4!=0 && bb_agaw.g_AGAW_MenuPos[1]!=3 && bb_agaw.g_kdis[0]==0){
			t_b4=0;
			bb_agaw.g_AGAW_MenuPos[1]=3;
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(98,-1.0f,1.00f,0.0f);
		}
		if(bb_agaw.g_PlayKey(0,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]>0 && bb_agaw.g_kdis[0]==0){
			bb_agaw.g_AGAW_MenuPos[1]=bb_agaw.g_AGAW_MenuPos[1]-1;
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(98,-1.0f,1.00f,0.0f);
		}
		if(bb_agaw.g_PlayKey(8,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]<t_last && bb_agaw.g_kdis[0]==0){
			bb_agaw.g_AGAW_MenuPos[1]=bb_agaw.g_AGAW_MenuPos[1]+1;
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(98,-1.0f,1.00f,0.0f);
		}
		// Key 10 confirms the highlighted row without checking the lock here. The action blocks
		// below still require g_kdis[0] to be 0.
		if(bb_agaw.g_PlayKey(10,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]==0){
			t_b1=1;
		}
		if(bb_agaw.g_PlayKey(10,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]==1){
			t_b2=1;
		}
		if(bb_agaw.g_PlayKey(10,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]==2){
			t_b3=1;
		}
		if(bb_agaw.g_PlayKey(10,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]==3){
			t_b4=1;
		}
		// The lock is released before the action checks, so a press made after all input was let
		// go can act in the same frame.
		if(bb_agaw.g_mdAll==0 && bb_agaw.g_PlayKey(0,-2)==0.0f && bb_agaw.g_PlayKey(8,-2)==0.0f && bb_agaw.g_PlayKey(10,-2)==0.0f && bb_agaw.g_PlayKey(11,-2)==0.0f){
			bb_agaw.g_kdis[0]=0;
		}
		if(t_b1!=0 && bb_agaw.g_kdis[0]==0){
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(99,-1.0f,1.00f,0.0f);
			// Page 2 makes p_MainMenu run the difficulty sub-menu.
			bb_agaw.g_AGAW_MenuPos[0]=2;
			bb_agaw.g_AGAW_MenuPos[3]=1;
			//Open difficulty menu
		}
		if(t_b2!=0 && bb_agaw.g_kdis[0]==0){
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(99,-1.0f,1.00f,0.0f);
			// A nonzero g_AGAW_OptCred makes p_OnUpdate show that overlay in place of the mode
			// dispatch. 1 is Options and 2 is Credits.
			bb_agaw.g_AGAW_OptCred=1;
			bb_agaw.g_AGAW_MenuPos[47]=128;
		}
		if(t_b3!=0 && bb_agaw.g_kdis[0]==0){
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(99,-1.0f,1.00f,0.0f);
			bb_agaw.g_AGAW_OptCred=2;
		}
		if(t_b4!=0 && bb_agaw.g_kdis[0]==0){
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(99,-1.0f,1.00f,0.0f);
			bb_std_lang.error("");
		}
		return 0;
	}
	/**
	 * Draws the staged background and then the difficulty sub-menu if its page is open. Next come
	 * the wipe triangles, the main menu if on page 1, then the logo and icons.
	 */
	public final int p_MainMenu(){
		bb_agaw.g_SetCLSCol(80,140,80,1.00f);
		if(bb_agaw.g_mdAll==0){
			bb_agaw.g_kdis[9]=0;
		}
		// The slide value is read before this frame's step. All three background layers and the
		// logo are placed from this older value.
		int t_slide=bb_agaw.g_AGAW_MenuPos[10];
		if(bb_agaw.g_AGAW_MenuPos[10]<140){
			bb_agaw.g_AGAW_MenuPos[10]=bb_agaw.g_AGAW_MenuPos[10]+4;
		}
		if(bb_agaw.g_AGAW_MenuPos[10]>140){
			bb_agaw.g_AGAW_MenuPos[10]=140;
		}
		bb_agaw.g_ResetDraw();
		bb_agaw.g_SetSize(0.75f,-2930.0f-34241.0f);
		// Each layer is displaced by 8 px per unit the slide is below its threshold: 140, 120 and
		// 100. At the starting slide of -64, this first layer is 204*8 = 1632 px up. The layers
		// settle one after another as the slide passes 100, 120 and 140.
		int t_far=-(t_slide-140);
		if(t_far<0){
			t_far=0;
		}
		//Background
		bb_agaw.g_DrawImg(68,(float)(bb_agaw.g_jscrw/2),(float)(bb_agaw.g_jscrh/2-t_far*8),0);
		t_far=-(t_slide-120);
		if(t_far<0){
			t_far=0;
		}
		bb_agaw.g_DrawImg(68,(float)(bb_agaw.g_jscrw)*0.5f-(float)(t_far*8),(float)(bb_agaw.g_jscrh/2),2);
		t_far=-(t_slide-100);
		if(t_far<0){
			t_far=0;
		}
		bb_agaw.g_DrawImg(68,(float)(bb_agaw.g_jscrw/2),(float)(bb_agaw.g_jscrh/2+t_far*8),1);
		bb_agaw.g_ResetDraw();
		int t_picked=-1;
		//Sub-menu block
		if(bb_agaw.g_AGAW_MenuPos[0]==2){
			// The picks are 1 for Easy, 2 for Normal and 3 for Hard. A pick is passed with mode
			// 11, which p_OnUpdate routes to p_GotoGame.
			t_picked=p_Menu_Basic(new String[]{"Easy","Normal","Hard"});
		}
		if(t_picked>-1){
			bb_agaw.g_Goto(11,t_picked);
		}
		//MAIN MENU OVERLAYS
		bb_agaw.g_ResetDraw();
		bb_agaw.g_SetRot(45.0f);
		int t_sum=bb_agaw.g_jscrw+bb_agaw.g_jscrh;
		bb_agaw.g_SetCol(100.0f,100.0f,0.0f,0.75f);
		//ShapeWipe
		int t_x=(int)(-(float)(bb_agaw.g_AGAW_MenuPos[5])*2.0f);
		bb_agaw.g_Triangle((float)(t_x-124),-128.0f,(float)(bb_agaw.g_jscrw+132+t_x),(float)(bb_agaw.g_jscrh+128),(float)(t_x-124),(float)(bb_agaw.g_jscrh+128));
		//Second shape
		bb_agaw.g_SetCol(100.0f,50.0f,0.0f,-100.0f);
		bb_agaw.g_Triangle((float)(-128-t_x),-128.0f,(float)(bb_agaw.g_jscrw+132-t_x),-128.0f,(float)(bb_agaw.g_jscrw+132-t_x),(float)(bb_agaw.g_jscrh+128));
		bb_agaw.g_ResetDraw();
		if(bb_agaw.g_AGAW_MenuPos[0]==1){
			// The main menu is drawn after the triangles, so it stays visible over them while the
			// wipe closes.
			p_Menu_A();
			bb_agaw.g_AGAW_MenuPos[5]=bb_agaw.g_AGAW_MenuPos[5]-32;
		}
		if(bb_agaw.g_AGAW_MenuPos[5]<0){
			bb_agaw.g_AGAW_MenuPos[5]=0;
		}
		if(bb_agaw.g_AGAW_MenuPos[5]>bb_agaw.g_jscrw){
			bb_agaw.g_AGAW_MenuPos[5]=bb_agaw.g_jscrw;
		}
		bb_agaw.g_ResetDraw();
		// t_far still holds the threshold-100 value, so the logo drops in with the third
		// background layer.
		if(bb_agaw.g_AGAW_Orientation==0){
			bb_agaw.g_SetSize(0.4f,-2930.0f-34241.0f);
			bb_agaw.g_DrawImg(69,(float)(bb_agaw.g_jscrw/2),(float)(128-t_far*8),0);
		}
		if(bb_agaw.g_AGAW_Orientation==1){
			bb_agaw.g_SetSize(0.35f,-2930.0f-34241.0f);
			bb_agaw.g_DrawImg(69,(float)(bb_agaw.g_jscrw/2),(float)(160-t_far*8),0);
		}
		bb_agaw.g_SetSize(1.00f,-2930.0f-34241.0f);
		bb_agaw.g_DrawImg(90,(float)(bb_agaw.g_jscrw-64),48.0f,10);
		bb_agaw.g_Draw_Scoreboard((float)(t_x+64)+(float)(bb_agaw.g_jscrw)*3.0f,(float)(bb_agaw.g_jscrh-190));
		return 0;
	}
	/**
	 * Runs once when a game ends, through mode 1. It records the score and returns to the menu.
	 * The board for g_AGAW_GameType starts at GameType*20. Slots +0 to +4 hold the top five
	 * scores, +10 to +14 hold the g_plr[52] value paired with each, and +5 to +9 hold the last
	 * five game scores, newest first.
	 */
	public final int p_GotoMenu(){
		bb_agaw.g_Goto(0,-1);
		bb_agaw.g_StopTune();
		bb_agaw.g_LockKeys();
		bb_agaw.g_AGAW_LastRank=-1;
		bb_agaw.g_AGAW_LastPlay=bb_agaw.g_AGAW_GameType;
		int t_board=bb_agaw.g_AGAW_GameType*20;
		int t_placed=-1;
		for(int t_t=0;t_t<=4;t_t=t_t+1){
			// Picks the first slot whose stored score is strictly lower, so a tie ranks below the
			// existing entry. For example, 35 against [50,40,30,20,10] gets slot 2.
			if(t_placed==-1 && (float)(bb_agaw.g_AGAW_Score[t_board+t_t])<bb_agaw.g_plr[50]){
				t_placed=t_t;
			}
		}
		//Shuffle Down
		bb_agaw.g_AGAW_LastRank=t_placed;
		if(t_placed>-1){
			// Shifts the lower entries and their paired values down one place from the bottom up.
			// The old fifth entry is dropped. In the example, the board becomes [50,40,35,30,20].
			for(int t_t2=4;t_t2>=t_placed+1;t_t2=t_t2-1){
				bb_agaw.g_AGAW_Score[t_board+t_t2]=bb_agaw.g_AGAW_Score[t_t2-1+t_board];
				bb_agaw.g_AGAW_Score[t_board+t_t2+10]=bb_agaw.g_AGAW_Score[t_t2-1+t_board+10];
			}
			bb_agaw.g_AGAW_Score[t_board+t_placed]=(int)(bb_agaw.g_plr[50]);
			bb_agaw.g_AGAW_Score[t_board+t_placed+10]=(int)(bb_agaw.g_plr[52]);
			
		}
		//Shift the last-games history
		for(int t_t3=4;t_t3>=1;t_t3=t_t3-1){
			bb_agaw.g_AGAW_Score[t_board+5+t_t3]=bb_agaw.g_AGAW_Score[t_board+4+t_t3];
		}
		//Last game score
		bb_agaw.g_AGAW_Score[t_board+5]=(int)(bb_agaw.g_plr[50]);
		bb_agaw.g_AGAW_Set[5]=bb_agaw.g_AGAW_Set[5]+1;
		//Online scores
		if(bb_agaw.g_AGAW_Set[5] % 5==1 || t_placed==0){
			p_SendScores(0);
		}
		bb_agaw.g_Save();
		return 0;
	}
	/**
	 * One frame of play. It drops and draws blocks, spawns and updates beetles, moves the frog,
	 * then draws the frog and scores. A grid cell (x,y) lives at g_grid[(y*50+x)*10]: +0 is its
	 * health, where 0 means empty, and +1 is its sprite frame. Only columns 0–31 and rows 0–24 are
	 * used.
	 */
	public final int p_Game(){
		bb_agaw.g_SetCLSCol(0,0,40,1.00f);
		for(int t_y=-64;t_y<=bb_agaw.g_jscrh+64;t_y=t_y+16){
			bb_agaw.g_SetCol(0.0f,0.0f,(float)(t_y)/16.0f,1.00f);
			bb_agaw.g_Rect(-64.0f,(float)t_y,bb_agaw.g_jscrw+64,16.0f,0.0f,0.0f);
		}
		bb_agaw.g_DoStars(0.25f,0.0f,1);
		//Size of brick, T is box top.
		float t_fw=(float)(bb_agaw.g_jscrw)/32.0f;
		float t_fw2=t_fw/2.0f;
		int t_t=(int)((float)(bb_agaw.g_jscrh)-t_fw*23.0f);
		bb_agaw.g_SetSize(t_fw/16.0f,-2930.0f-34241.0f);
		
		int t_x;
		int t_y2;
		for(t_x=0;t_x<=31;t_x=t_x+1){
			int t_m=0;
			for(t_y2=0;t_y2<=24;t_y2=t_y2+1){
				float t_dx=(float)(t_x)*t_fw+t_fw2;
				float t_dy=(float)(t_t)+(float)(t_y2)*t_fw;
				// Rows are scanned top to bottom, so a block moved into y+1 is seen again in the
				// next iteration. t_m stops it and any other block in the column from moving
				// again, so each column drops one block per frame.
				if(t_y2<24 && bb_agaw.g_grid[((t_y2+1)*50+t_x)*10]==0.0f && bb_agaw.g_grid[(t_y2*50+t_x)*10]>0.0f && t_m==0){
					//Drop one
					bb_agaw.g_grid[((t_y2+1)*50+t_x)*10]=bb_agaw.g_grid[(t_y2*50+t_x)*10];
					bb_agaw.g_grid[(t_y2*50+t_x)*10]=0.0f;
					bb_agaw.g_PlaySFX(6,-1.0f,1.00f,0.0f);
					//Only one block falls per column each frame
					t_m=1;
				}
				// Damage can leave health between 0 and 1. Zeroing it here makes such a cell count
				// as empty.
				if(bb_agaw.g_grid[(t_y2*50+t_x)*10]<1.0f){
					bb_agaw.g_grid[(t_y2*50+t_x)*10]=0.0f;
				}
				if(bb_agaw.g_grid[(t_y2*50+t_x)*10]>0.0f){
					//Damaged blocks use the broken sheet
					int t_u=1;
					// New blocks start at health 10, and any block under 6 is drawn from the
					// broken sheet, image 2.
					if(bb_agaw.g_grid[(t_y2*50+t_x)*10]<6.0f){
						t_u=2;
					}
					bb_agaw.g_DrawImg(t_u,t_dx,t_dy,(int)(bb_agaw.g_grid[(t_y2*50+t_x)*10+1]));
				}
			}
		}
		//Spawn a falling beetle
		int t_f=bb_agaw.g_FreeObj(100,10);
		bb_agaw.g_plr[13]=bb_agaw.g_plr[13]+1.0f;
		if(bb_agaw.g_plr[13]>bb_agaw.g_plr[14] && t_f>-1){
			bb_agaw.g_plr[13]=0.0f;
			// g_plr[13] counts frames, and a beetle spawns when it passes g_plr[14]. Each spawn
			// shortens the interval by GameType*8, with a floor of 35. With GameType 2, the
			// interval goes 240, 224, 208 and so on.
			bb_agaw.g_plr[14]=bb_agaw.g_plr[14]-(float)(bb_agaw.g_AGAW_GameType*8);
			if(bb_agaw.g_plr[14]<35.0f){
				bb_agaw.g_plr[14]=35.0f;
			}
			t_x=bb_agaw.g_Rand(32.0f,(float)(bb_agaw.g_jscrw-32));
			int t_startx=bb_agaw.g_Rand(-64.0f,bb_agaw.g_jscrw+64);
			bb_agaw.g_obj[t_f]=1.0f;
			bb_agaw.g_obj[t_f+1]=(float)t_startx;
			bb_agaw.g_obj[t_f+2]=-64.0f;
			// The start x is anywhere from 64 px past either edge. Dividing the gap to a
			// target x in 32..jscrw-32 by 120 brings the beetle over that column after 120 frames.
			bb_agaw.g_obj[t_f+3]=(float)(t_x-t_startx)/120.0f;
			bb_agaw.g_obj[t_f+4]=bb_random.g_Rnd(2.0f,3.0f);
			bb_agaw.g_obj[t_f+5]=0.0f;
		}
		bb_agaw.g_ResetDraw();
		int t_nearme=0;
		for(int t_n=0;t_n<=100;t_n=t_n+1){
			t_f=t_n*10;
			if(bb_agaw.g_obj[t_f]==1.0f){
				bb_agaw.g_obj[t_f+1]=bb_agaw.g_obj[t_f+1]+bb_agaw.g_obj[t_f+3];
				// Reflects the horizontal speed at 8 px from either edge. The direction test keeps
				// it from flipping back and forth on the following frames.
				if(bb_agaw.g_obj[t_f+1]<8.0f && bb_agaw.g_obj[t_f+3]<0.0f){
					bb_agaw.g_obj[t_f+3]=bb_math.g_Abs(bb_agaw.g_obj[t_f+3]);
				}
				if(bb_agaw.g_obj[t_f+1]>bb_agaw.g_jscrw-8 && bb_agaw.g_obj[t_f+3]>0.0f){
					bb_agaw.g_obj[t_f+3]=-bb_math.g_Abs(bb_agaw.g_obj[t_f+3]);
				}
				bb_agaw.g_obj[t_f+2]=bb_agaw.g_obj[t_f+2]+bb_agaw.g_obj[t_f+4];
				t_x=(int)(bb_agaw.g_obj[t_f+1]/t_fw);
				t_y2=(int)((bb_agaw.g_obj[t_f+2]-(float)(t_t)+t_fw2)/t_fw);
				// On touching a filled cell, the beetle lands and its fuse is set to g_plr[15],
				// which is 240 frames after p_GotoGame.
				if(t_x>-1 && t_y2>-1 && t_x<32 && t_y2<25 && bb_agaw.g_grid[(t_y2*50+t_x)*10]>0.0f){
					bb_agaw.g_obj[t_f]=2.0f;
					bb_agaw.g_obj[t_f+5]=bb_agaw.g_plr[15];
				}
				// Frees a beetle only after it has fallen past y=32, once it is more than 32 px
				// outside either side or below the bottom.
				if(bb_agaw.g_obj[t_f+2]>32.0f && (bb_agaw.g_obj[t_f+1]<-32.0f || bb_agaw.g_obj[t_f+1]>bb_agaw.g_jscrw+32 || bb_agaw.g_obj[t_f+2]>bb_agaw.g_jscrh+32)){
					bb_agaw.g_obj[t_f]=0.0f;
				}
				bb_agaw.g_DrawImg(3,bb_agaw.g_obj[t_f+1],bb_agaw.g_obj[t_f+2],0);
			}
			// Falling or landed beetles within 1.5 blocks of a point one block above the frog are
			// caught. That is 30 px when t_fw is 20.
			if(bb_agaw.g_obj[t_f]>0.0f && bb_agaw.g_obj[t_f]<3.0f && bb_math.g_Abs(bb_agaw.g_obj[t_f+1]-bb_agaw.g_plr[1])<1.50f*t_fw && bb_math.g_Abs(bb_agaw.g_obj[t_f+2]-(bb_agaw.g_plr[2]-1.00f*t_fw))<1.50f*t_fw){
				//Frog catches the beetle
				t_nearme=1;
				bb_agaw.g_obj[t_f]=3.0f;
				bb_agaw.g_PlaySFX(5,-1.0f,1.00f,0.0f);
			}
			if(bb_agaw.g_obj[t_f]==2.0f){
				bb_agaw.g_obj[t_f+5]=bb_agaw.g_obj[t_f+5]-1.0f;
				int t_x2=(int)(bb_agaw.g_obj[t_f+1]/t_fw);
				int t_y22=(int)((bb_agaw.g_obj[t_f+2]-(float)(t_t)+t_fw2)/t_fw);
				// Checks the cell at the beetle's own position, so it sinks 3 px per frame once
				// the block it sat on is gone.
				if(t_x2>-1 && t_y22>-1 && t_x2<32 && t_y22<25 && bb_agaw.g_grid[(t_y22*50+t_x2)*10]==0.0f){
					bb_agaw.g_obj[t_f+2]=bb_agaw.g_obj[t_f+2]+3.0f;
				}
				// Cycles frames 1–4, changing every 8 frames. Below 30 remaining, it uses frames
				// 8–11 instead. For example, a fuse of 100 gives (12.5%4)+1 = 1.5, which becomes
				// frame 1.
				int t_s=(int)((bb_agaw.g_obj[t_f+5]/8.0f) % 4.0f+1.0f);
				if(bb_agaw.g_obj[t_f+5]<30.0f){
					t_s=t_s+7;
				}
				if(bb_agaw.g_obj[t_f+5]>-1.0f){
					bb_agaw.g_DrawImg(3,bb_agaw.g_obj[t_f+1],bb_agaw.g_obj[t_f+2],t_s);
				}
				if(bb_agaw.g_obj[t_f+5]<0.0f && bb_agaw.g_obj[t_f]==2.0f){
					//Explode, damaging nearby blocks
					bb_agaw.g_obj[t_f+5]=0.0f;
					t_x=(int)(bb_agaw.g_obj[t_f+1]/t_fw);
					t_y2=(int)((bb_agaw.g_obj[t_f+2]-(float)(t_t)+t_fw2)/t_fw);
					for(int t_ox=-4;t_ox<=4;t_ox=t_ox+1){
						for(int t_oy=-4;t_oy<=4;t_oy=t_oy+1){
							// Covers a diamond of radius 6 inside the 9x9 box. Each cell loses 9
							// minus its distance: 9 at the centre and 3 at distance 6. A fresh
							// block of 10 at the centre is left with 1, and one at distance 1 is
							// left with 2.
							if(bb_math.g_Abs(t_ox)+bb_math.g_Abs(t_oy)<7){
								t_x2=t_x+t_ox;
								int t_y222=t_y2+t_oy;
								int t_p=9-(bb_math.g_Abs(t_ox)+bb_math.g_Abs(t_oy));
								if(t_x2>-1 && t_y222>-1 && t_x2<32 && t_y222<25 && bb_agaw.g_grid[(t_y222*50+t_x2)*10]>0.0f){
									float t_dx=(float)(t_x2)*t_fw+t_fw2;
									float t_dy=(float)(t_t)+(float)(t_y222)*t_fw;
									for(int t_e=0;t_e<=2;t_e=t_e+1){
										bb_agaw.g_ThrowParticle(t_dx,t_dy,2,bb_agaw.g_Rand(1.0f,9.0f),bb_random.g_Rnd(0.0f,360.0f),bb_random.g_Rnd(3.0f,5.0f));
									}
									bb_agaw.g_ThrowParticle(t_dx,t_dy,11,9,bb_random.g_Rnd(-120.0f,120.0f),bb_random.g_Rnd(0.0f,2.0f));
									bb_agaw.g_grid[(t_y222*50+t_x2)*10]=bb_agaw.g_grid[(t_y222*50+t_x2)*10]-(float)t_p;
								}
							}
						}
					}
					bb_agaw.g_PlaySFX(1,-1.0f,1.00f,0.0f);
					bb_agaw.g_obj[t_f]=0.0f;
				}
			}
			if(bb_agaw.g_obj[t_f]==3.0f){
				t_nearme=1;
				//Pull the beetle towards the frog
				bb_agaw.g_obj[t_f+1]=bb_agaw.g_obj[t_f+1]-(bb_agaw.g_obj[t_f+1]-bb_agaw.g_plr[1])/8.0f;
				bb_agaw.g_obj[t_f+2]=bb_agaw.g_obj[t_f+2]-(bb_agaw.g_obj[t_f+2]-(bb_agaw.g_plr[2]-1.00f*t_fw))/8.0f;
				bb_agaw.g_DrawImg(3,bb_agaw.g_obj[t_f+1],bb_agaw.g_obj[t_f+2],0);
				if(bb_math.g_Abs(bb_agaw.g_obj[t_f+1]-bb_agaw.g_plr[1])<2.00f && bb_math.g_Abs(bb_agaw.g_obj[t_f+2]-(bb_agaw.g_plr[2]-1.00f*t_fw))<2.00f){
					// The beetle is only eaten while g_plr[7] is positive, meaning the frog has
					// touched ground within the last few frames.
					if(bb_agaw.g_plr[7]>0.0f){
						//Beetle eaten
						bb_agaw.g_obj[t_f]=4.0f;
						bb_agaw.g_obj[t_f+5]=0.0f;
						bb_agaw.g_PlaySFX(3,-1.0f,1.00f,0.0f);
					}
				}
				//Tongue
				bb_agaw.g_SetCol(255.0f,0.0f,0.0f,-100.0f);
				// Forty-one lines offset by 0.1 px steps from -2 to +2 draw a thick tongue.
				for(int t_e=-20;t_e<=20;t_e=t_e+1){
					bb_agaw.g_Line(bb_agaw.g_plr[1]+(float)(t_e)*0.10f,(bb_agaw.g_plr[2]-0.50f*t_fw)+(float)(t_e)*0.10f,bb_agaw.g_obj[t_f+1]+(float)(t_e)*0.10f,bb_agaw.g_obj[t_f+2]+(float)(t_e)*0.10f);
				}
				bb_agaw.g_SetCol(255.0f,255.0f,255.0f,-100.0f);
			}
			//Beetle Destroyed
			if(bb_agaw.g_obj[t_f]==4.0f){
				t_nearme=1;
				bb_agaw.g_obj[t_f+5]=bb_agaw.g_obj[t_f+5]+1.0f;
				if(bb_agaw.g_obj[t_f+5]==20){
					// At timer 20, g_Gimme is called with 10 a little above the frog, with
					// particles and a sound. After 16 the frog uses its eating pose, and after 30
					// the slot is freed.
					bb_agaw.g_Gimme(10,bb_agaw.g_plr[1],bb_agaw.g_plr[2]-2.0f*t_fw,1);
					for(int t_e=0;t_e<=3;t_e=t_e+1){
						bb_agaw.g_ThrowParticle(bb_agaw.g_plr[1],bb_agaw.g_plr[2]-t_fw,1,9,bb_random.g_Rnd(0.0f,360.0f),bb_random.g_Rnd(0.0f,2.0f));
					}
					bb_agaw.g_PlaySFX(6,-1.0f,1.00f,0.0f);
				}
				if(bb_agaw.g_obj[t_f+5]>16.0f){
					t_nearme=2;
				}
				if(bb_agaw.g_obj[t_f+5]>30.0f){
					bb_agaw.g_obj[t_f]=0.0f;
				}
			}
		}
		//########## Control Player ################################################
		float t_spd=0.05f;
		if(bb_agaw.g_plr[7]>0.0f){
			t_spd=0.15f;
		}
		if(t_nearme==0 && bb_agaw.g_AGAW_EndofGame==0){
			bb_agaw.g_plr[3]=bb_agaw.g_ControlX(-1,0)*2.0f;
		}
		if(bb_agaw.g_AGAW_EndofGame!=0){
			bb_agaw.g_plr[3]=0.0f;
		}
		if(t_nearme>0){
			//Slow down while eating
			if(bb_agaw.g_plr[3]>0.0f){
				bb_agaw.g_plr[3]=bb_agaw.g_plr[3]-t_spd;
			}
			if(bb_agaw.g_plr[3]<0.0f){
				bb_agaw.g_plr[3]=bb_agaw.g_plr[3]+t_spd;
			}
			if(bb_math.g_Abs(bb_agaw.g_plr[3])<t_spd){
				bb_agaw.g_plr[3]=0.0f;
			}
		}
		//Landing
		t_x=(int)(bb_agaw.g_plr[1]/t_fw);
		t_y2=(int)((bb_agaw.g_plr[2]-(float)(t_t)+4.00f+t_fw2)/t_fw);
		if(t_x>-1 && t_y2>-1 && t_x<32 && t_y2<25 && bb_agaw.g_grid[(t_y2*50+t_x)*10]>0.0f && bb_agaw.g_plr[4]>0.0f){
			bb_agaw.g_plr[4]=0.0f;
			if(bb_agaw.g_plr[7]<1.0f){
				bb_agaw.g_PlaySFX(4,-1.0f,1.00f,0.0f);
			}
			bb_agaw.g_plr[7]=4.0f;
			//Jumps allowed
			bb_agaw.g_plr[17]=2.0f;
			//Push the frog up out of the blocks
			for(int t_up=0;t_up<=24;t_up=t_up+1){
				int t_y222=(int)((bb_agaw.g_plr[2]-(float)(t_t)-(float)t_up+t_fw2)/t_fw);
				if(bb_agaw.g_grid[(t_y222*50+t_x)*10]==0.0f){
					bb_agaw.g_plr[2]=bb_agaw.g_plr[2]-(float)(t_up);
					t_up=100;
				}
			}
		}
		//Walls
		t_y2=(int)((bb_agaw.g_plr[2]-(float)(t_t)+t_fw2)/t_fw);
		if(bb_agaw.g_plr[3]>0.0f){
			t_x=(int)((bb_agaw.g_plr[1]+6.0f)/t_fw);
		}
		if(bb_agaw.g_plr[3]<0.0f){
			t_x=(int)((bb_agaw.g_plr[1]-6.0f)/t_fw);
		}
		if(t_x>-1 && t_y2>-1 && t_x<32 && t_y2<25 && bb_agaw.g_grid[(t_y2*50+t_x)*10]>0.0f){
			bb_agaw.g_plr[3]=0.0f;
		}
		t_y2=(int)((bb_agaw.g_plr[2]-(float)(t_t)-2.0f+t_fw2)/t_fw);
		if(bb_agaw.g_plr[3]>0.0f){
			t_x=(int)((bb_agaw.g_plr[1]+6.0f)/t_fw);
		}
		if(bb_agaw.g_plr[3]<0.0f){
			t_x=(int)((bb_agaw.g_plr[1]-6.0f)/t_fw);
		}
		if(t_x>-1 && t_y2>-1 && t_x<32 && t_y2<25 && bb_agaw.g_grid[(t_y2*50+t_x)*10]>0.0f){
			bb_agaw.g_plr[3]=0.0f;
		}
		bb_agaw.g_plr[7]=bb_agaw.g_plr[7]-1.0f;
		bb_agaw.g_plr[1]=bb_agaw.g_plr[1]+bb_agaw.g_plr[3]*2.0f;
		if(bb_agaw.g_plr[1]<8.0f){
			bb_agaw.g_plr[1]=8.0f;
		}
		if(bb_agaw.g_plr[1]>bb_agaw.g_jscrw-8){
			bb_agaw.g_plr[1]=(float)(bb_agaw.g_jscrw-8);
		}
		// Dropping more than 64 px below the screen ends the game.
		if(bb_agaw.g_plr[2]>bb_agaw.g_jscrh+64){
			//Fell off the screen
			bb_agaw.g_EndGame(0);
		}
		//Animate by distance travelled
		bb_agaw.g_plr[6]=bb_agaw.g_plr[6]+bb_math.g_Abs(bb_agaw.g_plr[3]*0.8f);
		if(bb_agaw.g_plr[6]>19.0f){
			bb_agaw.g_plr[6]=bb_agaw.g_plr[6]-16.0f;
		}
		if(bb_math.g_Abs(bb_agaw.g_plr[3])<0.3f){
			bb_agaw.g_plr[6]=0.0f;
		}
		if(bb_agaw.g_plr[3]<-0.30f){
			bb_agaw.g_plr[5]=-1.0f;
		}
		if(bb_agaw.g_plr[3]>0.30f){
			bb_agaw.g_plr[5]=1.0f;
		}
		//Gravity
		bb_agaw.g_plr[2]=bb_agaw.g_plr[2]+bb_agaw.g_plr[4];
		bb_agaw.g_plr[4]=bb_agaw.g_plr[4]+0.75f;
		// g_kdis[1] makes the jump edge-triggered, so the key must be released before it can jump
		// again.
		if(bb_agaw.g_PlayKey(10,-2)==0.0f){
			bb_agaw.g_kdis[1]=0;
		}
		// A jump needs ground contact within the grace frames or a jump left over from the last
		// landing. Each jump uses one of the two.
		if(bb_agaw.g_PlayKey(10,-2)!=0.0f && (bb_agaw.g_plr[7]>0.0f || bb_agaw.g_plr[17]>0.0f) && bb_agaw.g_kdis[1]==0 && t_nearme==0 && bb_agaw.g_AGAW_EndofGame==0){
			bb_agaw.g_kdis[1]=1;
			//Up to two jumps
			bb_agaw.g_plr[17]=bb_agaw.g_plr[17]-1.0f;
			bb_agaw.g_plr[4]=-14.0f;
			bb_agaw.g_PlaySFX(2,-1.0f,1.00f,0.0f);
		}
		int t_s=14;
		bb_agaw.g_SetSize(t_fw/16.0f,-2930.0f-34241.0f);
		if(bb_agaw.g_plr[5]==-1.0f){
			// A negative x size mirrors the frog when it faces left.
			bb_agaw.g_SetSize(-t_fw/16.0f,t_fw/16.0f);
		}
		t_s=t_s+(int)Math.floor(bb_agaw.g_plr[6]/4.0f);
		// Sprite priority: airborne is 21, catching is 19 and eating is 20, each overriding the
		// walk frame.
		if(bb_agaw.g_plr[7]<1.0f){
			t_s=21;
		}
		if(t_nearme==1){
			t_s=19;
		}
		if(t_nearme==2){
			t_s=20;
		}
		bb_agaw.g_DrawImg(3,bb_agaw.g_plr[1],bb_agaw.g_plr[2]-0.9f*t_fw,t_s);
		//#### Score Board
		bb_agaw.g_ShowScores(1,1,0,0,0,0);
		return 0;
	}
	/**
	 * Clears the game state, centres the frog and builds the city. Each column fills from row 24
	 * up to 24-h, which is h+1 blocks, and columns 5 and 26 are towers of 15. Each block has
	 * health 10 and frame row*32+t_c. A building keeps one sheet column, t_c, and varies the row.
	 */
	public final int p_GotoGame(){
		bb_agaw.g_FlushGame();
		bb_agaw.g_plr[1]=bb_agaw.g_jscrw/2;
		bb_agaw.g_plr[2]=bb_agaw.g_jscrh/2;
		bb_agaw.g_Rand(3.0f,8.0f);
		//Build the city
		for(int t_x=0;t_x<=31;t_x=t_x+1){
			int t_h=bb_agaw.g_Rand(3.0f,8.0f);
			int t_c=bb_agaw.g_Rand(0.0f,31.0f);
			if(t_x==5 || t_x==26){
				t_h=14;
			}
			for(int t_y=24;t_y>=24-t_h;t_y=t_y-1){
				bb_agaw.g_grid[(t_y*50+t_x)*10]=10.0f;
				bb_agaw.g_grid[(t_y*50+t_x)*10+1]=bb_agaw.g_Rand(0.0f,31.0f)*32+t_c;
			}
		}
		// The first beetle comes about 41 frames in, since the timer starts at 200 against an
		// interval of 240. The landed-beetle fuse is 240.
		bb_agaw.g_plr[13]=200.0f;
		bb_agaw.g_plr[14]=240.0f;
		bb_agaw.g_plr[15]=240.0f;
		
		bb_agaw.g_PlayTune("Xcited",1);
		bb_agaw.g_Goto(10,-1);
		return 0;
	}
	@Override
	public final int p_OnUpdate(){
		bb_agaw.g_Sprtup=0;
		bb_agaw.g_ResetDraw();
		bb_agaw.g_UpdateWorld();
		if(bb_agaw.g_AGAW_Loader>0){
			p_LoadScreen();
		}
		if(bb_agaw.g_AGAW_Loader==0){
			if(bb_agaw.g_AGAW_GameMode!=0){
				// Re-arms the menu slide in any non-menu mode, so returning to the menu replays
				// the background entrance.
				bb_agaw.g_AGAW_MenuPos[10]=-64;
			}
			if(bb_agaw.g_AGAW_OptCred==0){
				int t_mode=bb_agaw.g_AGAW_GameMode;
				if(t_mode==0){
					//Main Menu
					p_MainMenu();
				}else{
					if(t_mode==1){
						//Back to Menu, record scores
						p_GotoMenu();
					}else{
						if(t_mode==10){
							//Force in-game menu closed
							if(bb_agaw.g_AGAW_EndofGame>0){
								bb_agaw.g_AGAW_Paused=0;
							}
							if(bb_agaw.g_AGAW_Paused==0){
								p_Game();
							}
							bb_agaw.g_InGame();
						}else{
							if(t_mode==11){
								//Start Game
								p_GotoGame();
							}
						}
					}
				}
				if(bb_agaw.g_AGAW_EndofGame>0){
					bb_agaw.g_GameOver();
				}
			}
			if(bb_agaw.g_AGAW_OptCred==1){
				//Options Menu
				bb_agaw.g_Options();
			}
			if(bb_agaw.g_AGAW_OptCred==2){
				//Credit Screen
				bb_agaw.g_Credits();
			}
			if(bb_agaw.g_AGAW_OptCred==3){
				//Enter name
				bb_agaw.g_EnterName();
			}
		}
		bb_agaw.g_Buffer();
		bb_asyncevent.g_UpdateAsyncEvents();
		return 0;
	}
	@Override
	public final void p_OnHttpRequestComplete(c_HttpRequest t_req){
		// Only the completion of the latest request publishes a status and text. g_AGAW_CanSend is
		// set to 1 after every completion, matched or not.
		if(t_req==m_get_req){
			bb_std_lang.print("Http GET complete! "+String.valueOf(t_req.p_Status()));
			bb_agaw.g_AGAW_WebQueue=2;
			bb_agaw.g_AGAW_WebReceived=t_req.p_ResponseText();
		}
		bb_agaw.g_AGAW_CanSend=1;
	}
}
